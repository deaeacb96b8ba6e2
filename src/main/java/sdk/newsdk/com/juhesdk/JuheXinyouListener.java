package sdk.newsdk.com.juhesdk;

import com.belvenor.ZenvodorListener;

/**
 * The game's name for ZenvodorListener: a game's listener reaches belvenor as it is.
 */
public interface JuheXinyouListener extends ZenvodorListener {
}

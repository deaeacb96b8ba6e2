package sdk.newsdk.com.juhesdk;

import com.belvenor.ZenvodorCallBackNumber;

/**
 * The game's name for ZenvodorCallBackNumber: every code arrives unchanged.
 */
public class JuheXinyouCallBackNumber extends ZenvodorCallBackNumber {
}

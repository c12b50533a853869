/*
 * Converts density-independent values to physical pixels using the display density of a context.
 */
package tv.sydedex.media.plugin.player;

import android.content.Context;

public class DPIUtil {
	public static float getDensity(Context context){
		if(null == context){
			// Without a context the conversion assumes a density of 2.0, so 10dp becomes 20 px.
			return 2.0f;
		}
		return context.getResources().getDisplayMetrics().density;
	}
	

	public static int dip2px(Context c, float dpValue) {  
        // Adding 0.5 before the int cast rounds positive results: at density 1.5, 3dp gives 4.5 +
        // 0.5 = 5.0, which becomes 5 px.
        return (int) (getDensity(c) * dpValue + 0.5);  
    }   

}

/*
 * Reports whether any network the ConnectivityManager lists is available, returning true at the
 * first available one. A null context, a missing ConnectivityManager, or a null or fully
 * unavailable list all give false. Only the paths with a non-null context write a log line.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static String LOG_TAG = NetworkUtil.class.getSimpleName();

    public static boolean isNetworkAvailable(Context context){
        boolean ret;
        if(context!=null){
            ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                LogUtil.error(LOG_TAG, "couldn't get connectivity manager");
            }else{
                NetworkInfo[] infos = connectivity.getAllNetworkInfo();
                if(infos!=null){
                    for(int i=0;i<infos.length;i++){
                        if(infos[i].isAvailable()){
                            LogUtil.info(LOG_TAG, "network is available");
                            return true;
                        }
                    }
                }
            }
            ret = false;
            LogUtil.info(LOG_TAG, "network is not available");
        }else{
            ret = false;
        }
        return ret;
    }

}

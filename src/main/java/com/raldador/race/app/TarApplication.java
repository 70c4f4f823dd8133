/*
 * Application start-up that initialises the Baidu Frontia SDK when its classes are present.
 */
package com.raldador.race.app;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;
import com.raldador.tools.Debug;

public class TarApplication extends Application {
    public void onCreate() {
        super.onCreate();
        try {
            // A missing SDK fails here and is caught below, so startup goes on with only an error
            // log.
            Class.forName("com.baidu.frontia.FrontiaApplication");
            FrontiaApplication.initFrontiaApplication(getApplicationContext());
        } catch (Throwable e) {
            Debug.loge("TAR_INIT", "百度SDK初始化失败，可能没有");
        }
    }
}

/*
 * Sends location and user-switch requests to the main service, each enqueued with its own handler
 * so replies are handled asynchronously.
 */
package com.lanvalix.net.api;

import com.lanvalix.live.utils.SwitchAction;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.LocationMessages;
import com.lanvalix.net.handler.LocationLocateUpdateHandler;
import com.lanvalix.net.handler.UserSwitchChangeHandler;

public class LocationSettingApi {

    /**
     * loadLocationLocate and display on map
     *
     * @param tag
     * @param uid
     */
    public static void loadLocationLocate(Object tag, long uid) {
        // The leading 1 is passed to the request as it stands, together with the uid; the reply
        // goes to a handler carrying the tag.
        ApiClient.mainService().settingLocationLocateGet(1, uid).enqueue(new LocationMessages(tag));
    }

    /**
     * updateMeLocationLocate
     *
     * @param latitude
     * @param longitude
     * @param locateType
     */
    public static void updateLocationLocate(double latitude, double longitude, int locateType) {
        ApiClient.mainService().settingLocationLocateUpdate(latitude, longitude,locateType).enqueue(new LocationLocateUpdateHandler());
    }

    public static void changeUserSwitch(String token, SwitchAction switchType, boolean open){
        // A null switch type sends nothing and no handler runs.
        if(null==switchType){
            return;
        }
        // open true sends action 2 and false sends action 1; the handler still gets the boolean
        // and the switch code.
        int action=open? 2:1;
        ApiClient.mainService()
                .userSwitchChange(switchType.getKey(), action)
                .enqueue(new UserSwitchChangeHandler(token,switchType.getCode(),open));
    }
}

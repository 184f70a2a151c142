/*
 * An enable flag together with one alert box's title, image, target URL and type.
 */
package com.galtetra.ugcentity;

public class BoxAlertEntity {

    public boolean enable;
    public AlertBoxBean alert_box;

    public static class AlertBoxBean {
        public String title;
        public String img;
        public String to_url;
        public String type;
    }
}

/*
 * Pairs an id with a media overlay string; both start null and change only through their setters.
 */
package com.valvora.MFBOSS.bean;

public class MediaOverlayBean {
        private String id;

        public void setID(String mID)
        {
            this.id = mID;
        }
        public String getID(){return this.id;}

        private String mediaoverlay;
        public String getMediaoverlay(){return this.mediaoverlay;}
        public void setMediaoverlay(String s){this.mediaoverlay = s;}
    }

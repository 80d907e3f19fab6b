package com.meltezo.adsdkgroup.hit;

/*
 * Stand-in for the ad SDK group, which is not served: the user an ad request is for.
 */
public class UserProperty {
    private int appid;
    private long userid;
    private String activeChannel;
    private boolean anonymous;
    private boolean filterRegion;
    private String vestPackge;
    private String product;
    private Double[] location;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getActiveChannel() {
        return activeChannel;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public static class Builder {
        private final UserProperty property = new UserProperty();

        public Builder setAppid(int appid) {
            property.appid = appid;
            return this;
        }

        public Builder setUserid(long userid) {
            property.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String channel) {
            property.activeChannel = channel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            property.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            property.filterRegion = filterRegion;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            property.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            property.product = product;
            return this;
        }

        public Builder setLocation(Double[] location) {
            property.location = location;
            return this;
        }

        public UserProperty build() {
            return property;
        }
    }
}

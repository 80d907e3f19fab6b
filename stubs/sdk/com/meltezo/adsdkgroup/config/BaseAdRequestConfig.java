package com.meltezo.adsdkgroup.config;

/*
 * Stand-in for the ad SDK group, which is not served: one ad request.
 */
public class BaseAdRequestConfig {
    public int posId;
    public boolean goldPosition;
    public String adPage;
    public int adWidth;
    public int adHeight;
    public int position;

    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int posId) {
            config.posId = posId;
            return this;
        }

        public Builder setGoldPostion(boolean goldPosition) {
            config.goldPosition = goldPosition;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            config.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}

// Stand-in for the web-application-firewall token SDK's configuration (not served by any registry here).
package com.amazonaws.waf.mobilesdk.token;

public final class WAFConfiguration {
    private final String applicationIntegrationURL;
    private final String domainName;

    private WAFConfiguration(Builder builder) {
        this.applicationIntegrationURL = builder.applicationIntegrationURL;
        this.domainName = builder.domainName;
    }

    public String getApplicationIntegrationURL() {
        return applicationIntegrationURL;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String applicationIntegrationURL;
        private String domainName;

        public Builder applicationIntegrationURL(String url) {
            this.applicationIntegrationURL = url;
            return this;
        }

        public Builder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        public WAFConfiguration build() {
            return new WAFConfiguration(this);
        }
    }
}

// Stand-in for the push-messaging SDK's in-app map marker (SMMapMarker).
package com.melvarel.sdk;

import java.io.Serializable;

public class SMMapMarker implements Serializable {
}

// Stand-in for the QuickSDK host's error-report categories.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}

// Stand-in for the QuickSDK host's switch-account result callback; the host's login check
// (com.quicksdk.net.Connect) accepts it in place of a LoginNotifier.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}

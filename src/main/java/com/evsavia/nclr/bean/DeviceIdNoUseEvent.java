package com.evsavia.nclr.bean;

/**
 * EventBus event: this device may no longer be used with the account; MainActivity logs out.
 */
public class DeviceIdNoUseEvent {
}

package com.meizu.uibridge;

import com.meizu.uibridge.Cases;

interface TestBridge {
    void addTraveledNotificationText(String message, long time);
    void clearTraveledNotificationText();
    boolean waitForNotificationText(String message, long timeout);
    List<String> getTraveledNotificationList();
    float[] fpsRecord(boolean start, boolean dialog);
    boolean isFpsRecording();
    void addLostFrames(int lostFrames);
    void clearLostFrames();
    int getTotalLostFrames();
    List<String> getExecutedCaseList();
    List<String> getSelectedCaseList();
    void setSelectedCaseList(in Cases cases);
    void notifyReboot();
    boolean isSystemReboot();
    String getPhoneNumber();
}

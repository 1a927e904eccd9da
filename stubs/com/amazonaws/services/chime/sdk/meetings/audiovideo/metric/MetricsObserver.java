// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): media metrics callbacks.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric;

import java.util.Map;

public interface MetricsObserver {
    void onMetricsReceived(Map<ObservableMetric, Object> metrics);
}

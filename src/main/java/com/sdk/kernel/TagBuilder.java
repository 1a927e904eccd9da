package com.sdk.kernel;

import com.s.config.TagStore;
import com.sdk.common.SessionConfig;
import com.sdk.model.PaymentRequest;

public interface TagBuilder {
    TagStore buildTags(PaymentRequest request, SessionConfig config) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}

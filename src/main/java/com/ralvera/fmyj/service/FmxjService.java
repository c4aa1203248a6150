/*
 * A service that adds nothing of its own to BaseService when created.
 */
package com.ralvera.fmyj.service;

import base.BaseService;

public final class FmxjService extends BaseService {
    @Override // base.BaseService
    public final void onCreate() {
        super.onCreate();
    }
}

package com.s.boot

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.s.config.TransactionClient
import com.stripe.cots.aidlservice.Dashboard
import com.stripe.cots.common.CotsError
import com.stripe.proto.model.common.DeviceInfo

/**
 * The bound tap-to-pay reader service: hosts [ReaderSdk] over the Visa kernel client.
 */
class ReaderService : Service() {
    class ReaderBinder(val dashboard: Dashboard) : Binder()

    lateinit var sdk: ReaderSdk

    override fun onCreate() {
        super.onCreate()
        sdk = ReaderSdk(this, TransactionClient.getInstance(this), ArmadaRepository(DeviceInfoSource(DeviceInfo())),
            ReaderState(android.os.Build.SERIAL, CotsError.NO_ERROR))
    }

    override fun onBind(intent: Intent?): IBinder = ReaderBinder(sdk)
}

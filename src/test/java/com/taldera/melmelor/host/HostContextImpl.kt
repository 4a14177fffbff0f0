package com.taldera.melmelor.host

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.util.concurrent.Executor

/**
 * The host's part of the system for the services the manifest declares (robolectric.properties names this shadow):
 * an intent the app starts reaches the service it names (created once, then its start command on the main thread), a
 * stop ends it once nothing is bound to it, and a bind gets that service's own binder. Robolectric alone only records
 * these calls.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class HostContextImpl : ShadowContextImpl() {

    /** The running services of the current test's application. */
    private object Running {
        var app: Any? = null
        val services = HashMap<ComponentName, Service>()
        val started = HashSet<ComponentName>()
        val bound = HashMap<ServiceConnection, ComponentName>()
        var startId = 0

        /** The state of this test's application: a new test starts with no service running. */
        fun current(): Running {
            if (app !== RuntimeEnvironment.getApplication()) {
                app = RuntimeEnvironment.getApplication()
                services.clear(); started.clear(); bound.clear()
            }
            return this
        }

        fun service(component: ComponentName, intent: Intent): Service = current().services.getOrPut(component) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create().get()
        }

        /** As the system does: a service that is neither started nor bound ends. */
        fun endIfIdle(component: ComponentName) {
            if (component !in current().started && component !in bound.values) services.remove(component)?.onDestroy()
        }
    }

    private val main = Handler(Looper.getMainLooper())

    /** The manifest's service that the intent names, or null. */
    private fun declared(intent: Intent): ComponentName? = intent.component?.takeIf {
        try {
            RuntimeEnvironment.getApplication().packageManager.getServiceInfo(it, 0); true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @Implementation
    override fun startService(service: Intent): ComponentName? {
        val name = super.startService(service)
        declared(service)?.let { component ->
            main.post {
                Running.current().started.add(component)
                Running.service(component, service).onStartCommand(service, 0, ++Running.startId)
            }
        }
        return name
    }

    @Implementation
    override fun stopService(name: Intent): Boolean {
        super.stopService(name)
        val component = declared(name) ?: return false
        val wasStarted = Running.current().started.remove(component)
        Running.endIfIdle(component)
        return wasStarted
    }

    @Implementation
    override fun bindService(service: Intent, flags: Int, executor: Executor, conn: ServiceConnection): Boolean {
        register(service, conn)
        return super.bindService(service, flags, executor, conn)
    }

    @Implementation
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        register(service, conn)
        return super.bindService(service, conn, flags)
    }

    /** Binding creates the service it names, and the connection gets that service's own binder. */
    private fun register(intent: Intent, conn: ServiceConnection) {
        val component = declared(intent) ?: return
        val binder = Running.service(component, intent).onBind(intent)
        Running.bound[conn] = component
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
    }

    @Implementation
    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        val component = Running.current().bound.remove(conn) ?: return
        Running.endIfIdle(component)
    }

    companion object {
        /** The user swipes the app's task away: the system tells each running service (onTaskRemoved). */
        fun removeTask(rootIntent: Intent) = Running.current().services.values.toList().forEach { it.onTaskRemoved(rootIntent) }
    }
}

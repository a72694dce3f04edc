package co.talvelin.dvgdi.common.objects

import java.util.Observable

/**
 * Singleton to publish app wide events to all registered observers.
 */
class ObservableHub : Observable() {
    /**
     * For raising a event of any type or passing any kind of data to Registered observers.
     */
    fun publish(observableEvent: Any) {
        // setChanged and notifyObservers share one lock so a concurrent publish cannot reset the
        // changed flag in between; without setChanged nothing is notified.
        synchronized(this) {
            setChanged()
            notifyObservers(observableEvent)
        }
    }

    companion object {
        val instance = ObservableHub()
    }
}

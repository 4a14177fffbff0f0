/*
 * Finds the ITU region for one location on a background thread using ItuRegionLocator. AsyncTask
 * then passes the result to the listener on the main thread in onPostExecute.
 */
package com.taldera.modules.core.location

import android.os.AsyncTask
import app.geo.region.ItuRegionLocator

class ItuRegionFinderTask(
    private val location: android.location.Location,
    private val ituListener: ItuRegionFinderListener
) : AsyncTask<Void, Void, ItuRegion?>() {

    override fun doInBackground(vararg params: Void?): ItuRegion {
        return ItuRegionLocator.findRegion(location)
    }

    override fun onPostExecute(result: ItuRegion?) {
        ituListener.onRegionFound(result)
    }

    interface ItuRegionFinderListener {
        fun onRegionFound(ituRegion: ItuRegion?)
    }

}

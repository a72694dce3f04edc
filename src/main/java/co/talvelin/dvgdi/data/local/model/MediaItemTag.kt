/*
 * Holds a media item's duration, title, optional Entity and optional resolution list.
 */
package co.talvelin.dvgdi.data.local.model

import co.talvelin.dvgdi.data.remote.model.VideoResolution

data class MediaItemTag(val duration:Long,val title:String,val entity : Entity?,val resolutions : List<VideoResolution>?)

package com.selmevo.daimokupro.model.resource

class Image {
    var id = 0
    /**
     * Raw parsed value; urlString casts anything that is not a String to Map, so other types
     * throw.
     */
    var url: Any? = null
        get() = field
        set(value) {
            field = value
        }
    // url is either a plain string or a map holding it under "url"
    var urlString: String? = null
        get() = if (url == null) null else when (this.url) {
            is String -> this.url as String
            else ->(this.url as Map<*, *>)["url"] as String?
        }

}

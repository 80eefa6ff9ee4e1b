/*
 * Carries one result string, empty by default, which subclasses inherit.
 */
package com.selmevo.daimokupro.model.response

open class BaseResponse {
    var result: String = ""
}

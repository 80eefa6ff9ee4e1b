/*
 * Adds no fields, so only the inherited result string is carried.
 */
package com.selmevo.daimokupro.model.response

class FriendResponse : BaseResponse()

/*
 * Declares nothing of its own beyond BaseResponse's result string.
 */
package com.selmevo.daimokupro.model.response

class JournalResponse : BaseResponse()

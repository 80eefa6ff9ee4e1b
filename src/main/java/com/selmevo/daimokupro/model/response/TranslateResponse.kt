/*
 * Holds a single translated text, empty until set.
 */
package com.selmevo.daimokupro.model.response

class TranslateResponse {
    var translatedText: String = ""
}

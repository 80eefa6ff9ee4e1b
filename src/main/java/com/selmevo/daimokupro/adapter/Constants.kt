/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.selmevo.daimokupro.adapter

class Constants

/*
 * Pairs a status label with a nullable checked flag that defaults to false.
 */
package co.talvelin.dvgdi.data.local.model

data class FilterStatus(val status:String,var checked:Boolean?=false)

// Stand-in for a PayU analytics class (com.payu.payuanalytics.analytics.manager) that the served
// payuanalytics 1.2.0 does not have under this name (the context analytics run in).
package com.payu.payuanalytics.analytics.manager

object AnalyticsContextProvider

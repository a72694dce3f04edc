/*
 * Holds one product record as a plain data class; only referenceNumber is non-null, and the seven
 * nullable fields after it have no defaults, so every call must pass them, even as null.
 */
package co.talvelin.dvgdi.data.remote.model

/**
 * The defaulted fields start as 0.0, false or an empty string when omitted, but still accept an
 * explicit null.
 */
data class ProductDto(
    val referenceNumber: String,

    val name: String?,
    val shortName: String?,
    val shortDesc: String?,
    val image: String?,
    val color: String?,
    val purchasedType: String?,


    val preferredPrice: Double? = 0.0,
    val preferredEffectivePrice: Double? = 0.0,
    val tag: String? = "",
    val productType: String? = "",
    val purchased: Boolean? = false,
    val parentReferenceNumber: String? = "",
    val entityStatus: String? = "",
    val validityStatus: String? = "",
    val categoryReferenceNumber: String? = "",
    val entityType: String? = "",
    val entityInvoiceUrl: String? = "",
    val subscriptionType: String? = "",
    val validityText: String? = "",

    val orderReferenceNumber: String? = "",
    val entityLanguage: String? = "",
    val entityCategory: String? = "",
    val deliveryText: String? = "",
    val entityOriginalPrice: String? = "",
    val entityTotalAmount: String? = "",
    val entityTypeLabel: String? = ""
)

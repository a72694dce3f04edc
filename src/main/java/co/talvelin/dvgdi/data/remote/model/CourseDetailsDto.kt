/*
 * Models the JSON answer for a course and carries it between Android components as a Parcel. Gson
 * fills the classes from the response through their SerializedName keys and defaults. The
 * Parcelable code then flattens the tree by hand: CourseDetailsDto writes a presence flag and
 * Data's fields inline, Data writes its scalars, flagged numbers, lists and nested objects in
 * declaration order, and the nested classes write their own fields the same way. The stream
 * carries no field names, so every reader must consume exactly what its writer produced, in the
 * same order. Objects written inline are read back through their CREATOR, while meta and
 * ProductCombo.entityDetail go through writeParcelable and readParcelable.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

// Reads a Parcelable that was written directly with writeToParcel, through the class's CREATOR.
private inline fun <reified T : Parcelable> Parcel.readParcelableHelper(): T {
    // getField finds only public fields, so the type must expose CREATOR as a public static field:
    // a companion object named CREATOR, an @JvmField CREATOR or the one @Parcelize generates all
    // qualify. get(null) reads it as a static field, and a type without the field makes getField
    // throw NoSuchFieldException instead of returning null. Erasure keeps the cast from being
    // checked at run time, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    val creator = T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
    // createFromParcel starts at the parcel's current position and reads no class name first, so
    // this helper only pairs with a writer that called the object's writeToParcel directly, never
    // with writeParcelable.
    return creator.createFromParcel(this)
}

//region CourseDetailsDto ==========================>
/**
 * The answer of courses/{course} (and of the live-class list): the course in data, paging details
 * in meta.
 */
data class CourseDetailsDto(
    @SerializedName("data") val `data`: Data? = Data(),
    @SerializedName("meta") val meta: MetaData? = null
) : BaseDTO(), Parcelable {
    /**
     * Reads back what writeToParcel below wrote: the flag and Data's inline fields, then meta with
     * its class name in front. It is registered as CREATOR in the companion object, which is where
     * Android looks when it rebuilds a CourseDetailsDto from a parcel.
     */
    class Creator : Parcelable.Creator<CourseDetailsDto> {
        /**
         * A parcel starting with 1 gives a Data built from the fields that follow, then meta. A
         * parcel starting with 0 gives data = null and moves straight on to meta.
         * parcelableCreator<Data>() returns the static CREATOR of Data's companion object.
         */
        override fun createFromParcel(parcel: Parcel): CourseDetailsDto {
            // The presence flag must be read before the Data fields, matching the order
            // writeToParcel uses; 0 means data was null and no Data fields follow.
            return CourseDetailsDto(
                if (parcel.readInt() == 0) null else parcelableCreator<Data>().createFromParcel(parcel),
                parcel.readParcelable(MetaData::class.java.classLoader)
            )
        }

        /**
         * Gives an array of size null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<CourseDetailsDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseDetailsDto> = Creator()
    }

    /**
     * 0 means none of the flattened objects carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the flag, then Data inline, then meta. createFromParcel above reads the same three
     * parts in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = `data`
        // A null data writes only the flag 0 and nothing of Data, so the reader goes straight on
        // to meta.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data's fields follow the flag directly, in the order Data.writeToParcel writes them.
            data.writeToParcel(parcel, flags)
        }
        // Unlike data, meta goes through writeParcelable, which puts its class name, or a null
        // marker, before the fields. That is why the reader uses readParcelable with MetaData's
        // class loader, and why this write must come after Data's fields.
        parcel.writeParcelable(meta, flags)
    }

    /**
     * Gson maps by the SerializedName keys, not the property names. For example "list" fills
     * liveClasses, "live_classes" fills showLiveClassTab and "validity_data" fills courseValidity.
     * Every parameter has a default, so Gson builds Data through the no-argument constructor and a
     * key missing from the JSON keeps its default.
     */
    data class Data(
        @SerializedName("book_reference_number")                val bookReferenceNumber: String? = "",
        @SerializedName("color_code")                        val colorCode: String? = "",
        @SerializedName("category_reference_number")        val categoryReferenceNumber: String? = "",
        @SerializedName("coupons")                            val coupons: List<Coupon?>? = listOf(),
        @SerializedName("course_demo_document")             val courseDemoDocument: String? = "",
        @SerializedName("course_demo_document_url")         val courseDemoDocumentUrl: String? = "",
        @SerializedName("course_demo_video")                val courseDemoVideo: String? = "",
        @SerializedName("course_demo_video_document_url")    val courseDemoVideoDocumentUrl: String? = "",
        @SerializedName("course_image")                        val courseImage: String? = "",
        @SerializedName("course_image_document_url")        val courseImageDocumentUrl: String? = "",
        @SerializedName("course_language")                    val courseLanguage: String? = "",
        @SerializedName("course_name")                        val courseName: String? = "",
        @SerializedName("course_reference_number")            val courseReferenceNumber: String? = "",
        @SerializedName("course_type")                        val courseType: String? = "",
        @SerializedName("book_type")                val bookType: String? = "",
        @SerializedName("expected_delivery")                val expectedDelivery: String? = "",
        @SerializedName("created_at")                        val createdAt: String? = "",
        @SerializedName("description")                        val description: String? = "",
        @SerializedName("discount")                            val discount: Double? = 0.0,
        @SerializedName("id")                                val id: Int? = 0,
        @SerializedName("label")                            val label: String? = "",
        @SerializedName("live_classes")                     val showLiveClassTab: String? = "",
        @SerializedName("list")                                val liveClasses: ArrayList<LiveClass>? = arrayListOf(),
        @SerializedName("offline_access_permission")        val offlineAccessPermission: String? = "",
        @SerializedName("offline_material_shipment")        val offlineMaterialShipment: String? = "",
        @SerializedName("pdf_download_enabled_in_app")        val pdfDownloadEnabledInApp: String? = "",
        @SerializedName("pdf_download_enabled_in_web")        val pdfDownloadEnabledInWeb: String? = "",
        @SerializedName("pdf_download_within_app")            val pdfDownloadWithinApp: String? = "",
        @SerializedName("pdf_security_in_web")            val pdfSecurityInWeb: String? = "",
        @SerializedName("preferred_effective_price")        val preferredEffectivePrice: Double? = 0.0,
        @SerializedName("preferred_price")                    val preferredPrice: Double? = 0.0,
        @SerializedName("product_combos")                    val productCombos: ProductCombo? = ProductCombo(),
        @SerializedName("purchased")                        val purchased: Boolean? = false,
        @SerializedName("water_mark_flag")                    val waterMarkFlag: Boolean? = true,
        @SerializedName("related_product")                    val relatedProduct: List<Course?>? = listOf(),
        @SerializedName("status")                            val status: String? = "",
        @SerializedName("student_certificate")                val studentCertificate: String? = "",
        @SerializedName("sub_category_reference_number")    val subCategoryReferenceNumber: String? = "",
        @SerializedName("test_series_reference_number")        val testSeriesReferenceNumber: String? = "",
        @SerializedName("updated_at")                        val updatedAt: String? = "",
        @SerializedName("user_validity_end_date")            val userValidityEndDate: String? = "",
        @SerializedName("validity_data")                     val courseValidity: List<Validity?>? = listOf(),
        @SerializedName("faculty_details")                    val facultyDetails: List<FacultyDetail?>? = listOf(),
        @SerializedName("book_count")                        val booksCount: Int = 0,
        @SerializedName("test_series_count")                val testSeriesCount: Int = 0,
        @SerializedName("short_name")                        val shortName: String? = "",
        @SerializedName("short_description")                 val shortDescription: String? = "",
        @SerializedName("course_overview_short_url")         val courseOverviewShortUrl: String? = "",
        @SerializedName("course_content_short_url")          val courseContentShortUrl: String? = "",
        @SerializedName("course_live_class_short_url")       val courseLiveClassShortUrl: String? = "",
        // The course page fields: titles, schedule, texts, prices as strings, the creator, the
        // faculty, the single combo and the contents.
        @SerializedName("category_name")                    val categoryName: String? = "",
        @SerializedName("sub_category_name")                val subCategoryName: String? = "",
        @SerializedName("course_title")                     val courseTitle: String? = "",
        @SerializedName("course_short_title")               val courseShortTitle: String? = "",
        @SerializedName("validity_sku_id")                  val validitySkuId: String? = "",
        @SerializedName("validity")                         val validity: String? = "",
        @SerializedName("starting_time")                    val startingTime: String? = "",
        @SerializedName("ending_time")                      val endingTime: String? = "",
        @SerializedName("future_start_date")                val futureStartDate: String? = "",
        @SerializedName("future_end_date")                  val futureEndDate: String? = "",
        @SerializedName("offer_start_date")                 val offerStartDate: String? = "",
        @SerializedName("offer_end_date")                   val offerEndDate: String? = "",
        @SerializedName("course_description")               val courseDescription: String? = "",
        @SerializedName("who_can_learn")                    val whoCanLearn: String? = "",
        @SerializedName("course_objective")                 val courseObjective: String? = "",
        @SerializedName("course_features")                  val courseFeatures: String? = "",
        @SerializedName("course_includes_text")             val courseIncludesText: String? = "",
        @SerializedName("course_mode")                      val courseMode: String? = "",
        @SerializedName("course_tags")                      val courseTags: String? = "",
        @SerializedName("student_limit")                    val studentLimit: Int? = 0,
        @SerializedName("certificate_available")            val certificateAvailable: String? = "",
        @SerializedName("display")                          val display: String? = "",
        @SerializedName("my_learning")                      val myLearning: String? = "",
        @SerializedName("search_engine")                    val searchEngine: String? = "",
        @SerializedName("notify_subscribers")               val notifySubscribers: String? = "",
        @SerializedName("image_url")                        val imageUrl: String? = "",
        @SerializedName("bullet_title")                     val bulletTitle: String? = "",
        @SerializedName("demo_start_date")                  val demoStartDate: String? = "",
        @SerializedName("product_type")                     val productType: String? = "",
        @SerializedName("course_mrp")                       val courseMrp: String? = "",
        @SerializedName("course_discounted_price")          val courseDiscountedPrice: String? = "",
        @SerializedName("bucket_type")                      val bucketType: String? = "",
        @SerializedName("wishlisted")                       val wishlisted: String? = "",
        @SerializedName("created_by")                       val createdBy: CreatedBy? = CreatedBy(),
        @SerializedName("course_faculty")                   val courseFaculty: List<CourseFaculty?>? = listOf(),
        @SerializedName("product_combo")                    val productCombo: ProductCombo? = ProductCombo(),
        @SerializedName("course_contents")                  val courseContents: List<CourseContents?>? = listOf(),
        @SerializedName("course_time_line")                 val courseTimeLine: String? = "",
    ) : Parcelable {
        // Each argument is read in parameter order, which is writeToParcel's order. The arguments
        // are positional, so one misplaced or missing read shifts every later value onto the wrong
        // parameter. Strings need no flag because readString already returns the null that
        // writeString wrote. Nullable numbers and Booleans read a flag first: 0 means null,
        // otherwise the value follows. Adding a property means adding its write and its read at
        // the same position.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Coupons come as a flag, a size, then one flag per element before that element's
                // fields. A null list is a single 0 and an empty list is 1, 0. [c, null] is 1, 2,
                // 1, c's fields, 0, and List(size) rebuilds it with the null kept in second place.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<Coupon>() else null } }
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Wrapped in ArrayList because the liveClasses property is declared as ArrayList,
                // not List. Its elements are never null, so each element flag is 1.
                parcel.readInt()
                    .let { size -> ArrayList<LiveClass>(size).apply { repeat(size) { if (parcel.readInt() != 0) add(parcel.readParcelableHelper<LiveClass>()) } } }
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readParcelableHelper<ProductCombo>() else null,
            if (parcel.readInt() != 0) parcel.readInt() == 1 else null,
            if (parcel.readInt() != 0) parcel.readInt() == 1 else null,
            if (parcel.readInt() != 0) {
                // relatedProduct holds Course elements, each written inline by its own
                // writeToParcel and read back through Course's CREATOR. The RelatedProduct class
                // declared further down is not this element type.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<Course>() else null } }
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // courseValidity, filled from the "validity_data" key, uses the same layout: flag,
                // size, then a flag before each Validity element.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<Validity>() else null } }
            } else null,
            if (parcel.readInt() != 0) {
                // facultyDetails elements come back through the companion CREATOR that
                // FacultyDetail declares. After this list come booksCount and testSeriesCount as
                // bare ints; they are non-null, so writeToParcel writes them without a flag.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<FacultyDetail>() else null } }
            } else null,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // The course page fields, after the ones above.
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readParcelableHelper<CreatedBy>() else null,
            if (parcel.readInt() != 0) {
                // courseFaculty was written by writeList, whose per-element writeItem produces the
                // same flag-then-fields layout as the hand-written lists above, so the same
                // List(size) reading applies. The elements come back through the CREATOR that
                // @Parcelize generates for CourseFaculty.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<CourseFaculty>() else null } }
            } else null,
            if (parcel.readInt() != 0) parcel.readParcelableHelper<ProductCombo>() else null,
            if (parcel.readInt() != 0) {
                // courseContents is the last list. One readString for courseTimeLine follows it,
                // matching the value writeToParcel writes last.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<CourseContents>() else null } }
            } else null,
            parcel.readString()
        )

        // Writes every property in declaration order. The first part is spelled out inline and the
        // later part uses writeInt, writeItem and writeList, but both produce the same byte
        // shapes, so the constructor reads them alike. For example, discount = 12.5 writes 1,
        // 12.5, discount = null writes 0, and purchased = false writes 1, 0.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bookReferenceNumber)
            parcel.writeString(colorCode)
            parcel.writeString(categoryReferenceNumber)
            // A null list writes just 0. Otherwise 1 and the size follow, and the constructor
            // makes exactly that many element reads.
            if (coupons == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements so the reader knows how many to read and can
                // size the list up front.
                parcel.writeInt(coupons.size)
                coupons.forEach {
                    // A null element writes 0 and nothing else. A present element writes 1 and
                    // then its fields inline, with no class name.
                    if (it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(courseDemoDocument)
            parcel.writeString(courseDemoDocumentUrl)
            parcel.writeString(courseDemoVideo)
            parcel.writeString(courseDemoVideoDocumentUrl)
            parcel.writeString(courseImage)
            parcel.writeString(courseImageDocumentUrl)
            parcel.writeString(courseLanguage)
            parcel.writeString(courseName)
            parcel.writeString(courseReferenceNumber)
            parcel.writeString(courseType)
            parcel.writeString(bookType)
            parcel.writeString(expectedDelivery)
            parcel.writeString(createdAt)
            parcel.writeString(description)
            // Nullable Doubles and Ints carry a flag, so a null comes back as null instead of
            // turning into 0.0 or 0.
            if (discount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(discount)
            }
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(label)
            // showLiveClassTab is a String taken from the "live_classes" key, not a list. The live
            // classes themselves come from "list" and are written next.
            parcel.writeString(showLiveClassTab)
            if (liveClasses == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(liveClasses.size)
                liveClasses.forEach {
                    if (it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(offlineAccessPermission)
            parcel.writeString(offlineMaterialShipment)
            parcel.writeString(pdfDownloadEnabledInApp)
            parcel.writeString(pdfDownloadEnabledInWeb)
            parcel.writeString(pdfDownloadWithinApp)
            parcel.writeString(pdfSecurityInWeb)
            if (preferredEffectivePrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(preferredEffectivePrice)
            }
            if (preferredPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(preferredPrice)
            }
            // productCombos is written inline, without a class name, so the constructor reads it
            // through readParcelableHelper, which finds ProductCombo's @JvmField CREATOR. The
            // bytes are those of ProductCombo.writeToParcel: the book list, the test series list,
            // then entityDetail.
            if (productCombos == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                productCombos.writeToParcel(parcel, flags)
            }
            // A Boolean? has three states on the wire: null writes 0, false writes 1, 0 and true
            // writes 1, 1. The constructor rebuilds the value as readInt() == 1.
            if (purchased == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (purchased) 1 else 0)
            }

            // waterMarkFlag defaults to true, so a response without that key parcels as 1, 1.
            if (waterMarkFlag == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (waterMarkFlag) 1 else 0)
            }

            if (relatedProduct == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(relatedProduct.size)
                relatedProduct.forEach {
                    if (it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(status)
            parcel.writeString(studentCertificate)
            parcel.writeString(subCategoryReferenceNumber)
            parcel.writeString(testSeriesReferenceNumber)
            parcel.writeString(updatedAt)
            parcel.writeString(userValidityEndDate)
            // courseValidity and then facultyDetails follow with the same list layout. Their order
            // here is the order in which the constructor reads them.
            if (courseValidity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(courseValidity.size)
                courseValidity.forEach {
                    if (it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            if (facultyDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(facultyDetails.size)
                facultyDetails.forEach {
                    if (it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            // booksCount and testSeriesCount are non-null Ints and are written bare. Giving either
            // one a flag would need a matching flag read in the constructor.
            parcel.writeInt(booksCount)
            parcel.writeInt(testSeriesCount)
            parcel.writeString(shortName)
            parcel.writeString(shortDescription)
            parcel.writeString(courseOverviewShortUrl)
            parcel.writeString(courseContentShortUrl)
            parcel.writeString(courseLiveClassShortUrl)
            // From here on the course page fields follow in declaration order, mostly as strings.
            // Prices such as courseMrp and courseDiscountedPrice are strings here, unlike the
            // Double preferredPrice above.
            parcel.writeString(categoryName)
            parcel.writeString(subCategoryName)
            parcel.writeString(courseTitle)
            parcel.writeString(courseShortTitle)
            parcel.writeString(validitySkuId)
            parcel.writeString(validity)
            parcel.writeString(startingTime)
            parcel.writeString(endingTime)
            parcel.writeString(futureStartDate)
            parcel.writeString(futureEndDate)
            parcel.writeString(offerStartDate)
            parcel.writeString(offerEndDate)
            parcel.writeString(courseDescription)
            parcel.writeString(whoCanLearn)
            parcel.writeString(courseObjective)
            parcel.writeString(courseFeatures)
            parcel.writeString(courseIncludesText)
            parcel.writeString(courseMode)
            parcel.writeString(courseTags)
            // studentLimit is the only nullable Int among the course page fields. writeInt gives
            // it the same flag as id above, and the constructor reads it as if (readInt() != 0)
            // readInt() else null.
            writeInt(parcel, studentLimit)
            parcel.writeString(certificateAvailable)
            parcel.writeString(display)
            parcel.writeString(myLearning)
            parcel.writeString(searchEngine)
            parcel.writeString(notifySubscribers)
            parcel.writeString(imageUrl)
            parcel.writeString(bulletTitle)
            parcel.writeString(demoStartDate)
            parcel.writeString(productType)
            parcel.writeString(courseMrp)
            parcel.writeString(courseDiscountedPrice)
            parcel.writeString(bucketType)
            parcel.writeString(wishlisted)
            // createdBy, courseFaculty, productCombo and courseContents go through the helpers
            // below. Each object is written by its own writeToParcel after a flag, which matches
            // readParcelableHelper on the reading side.
            writeItem(parcel, createdBy, flags)
            writeList(parcel, courseFaculty, flags)
            // productCombo is a second ProductCombo, taken from "product_combo". It is parceled
            // separately from productCombos above and read back at its own position.
            writeItem(parcel, productCombo, flags)
            writeList(parcel, courseContents, flags)
            // courseTimeLine is the last value written. Anything added after it must also be read
            // after the constructor's final readString.
            parcel.writeString(courseTimeLine)
        }

        // A nullable Int as a presence flag, then the value.
        private fun writeInt(parcel: Parcel, value: Int?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }

        // A nullable object as a presence flag, then its own fields inline.
        private fun writeItem(parcel: Parcel, item: Parcelable?, flags: Int) {
            if (item == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }

        // A nullable list as a presence flag and its size, then each element with its own flag,
        // so null entries inside the list survive the round trip in position.
        private fun writeList(parcel: Parcel, list: List<Parcelable?>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                // Each element gets its own flag from writeItem. For courseFaculty = [f], the
                // stream is 1, 1, 1, then f's fields.
                list.forEach { writeItem(parcel, it, flags) }
            }
        }

        override fun describeContents(): Int = 0

        // Holds one faculty member's profile from the "faculty_details" list; profileImage is
        // filled from "profile_image_document_url". All nine properties are nullable strings, so
        // the parcel layout is nine writeString calls in declaration order with no flags, since
        // writeString and readString carry null themselves.
        data class FacultyDetail(
            @SerializedName("admin_reference_number") val adminReferenceNumber: String? = "",
            @SerializedName("bio") val bio: String? = "",
            @SerializedName("education") val education: String? = "",
            @SerializedName("experience") val experience: String? = "",
            @SerializedName("name") val name: String? = "",
            @SerializedName("profile_image_document_url") val profileImage: String? = "",
            @SerializedName("short_name") val shortName: String? = "",
            @SerializedName("subjects_taught") val subjectsTaught: String? = "",
            @SerializedName("teacher_reference_number") val teacherReferenceNumber: String? = ""
        ) : Parcelable {
            /**
             * Reads the nine strings in the order writeToParcel wrote them. All nine share one
             * type, so swapping two reads would silently swap two fields rather than fail.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Writes the nine strings in declaration order. A null value passes through
             * writeString and comes back as null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(adminReferenceNumber)
                parcel.writeString(bio)
                parcel.writeString(education)
                parcel.writeString(experience)
                parcel.writeString(name)
                parcel.writeString(profileImage)
                parcel.writeString(shortName)
                parcel.writeString(subjectsTaught)
                parcel.writeString(teacherReferenceNumber)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * A companion object named CREATOR makes Kotlin emit a public static CREATOR field on
             * FacultyDetail. That is the field readParcelableHelper's getField looks up when Data
             * reads facultyDetails.
             */
            companion object CREATOR : Parcelable.Creator<FacultyDetail> {
                override fun createFromParcel(parcel: Parcel): FacultyDetail {
                    return FacultyDetail(parcel)
                }

                override fun newArray(size: Int): Array<FacultyDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Every constructor parameter, including isUserClassJoined and showLoader, takes part in
        // the byte layout below.
        data class LiveClass(
            @SerializedName("category_name") val categoryName: String? = null,
            @SerializedName("category_reference_number") val categoryReferenceNumber: String? = null,
            @SerializedName("chapter_name") val chapterName: String? = null,
            @SerializedName("chapter_reference_number") val chapterReferenceNumber: String? = null,
            @SerializedName("class_duration") val classDuration: Int? = null,
            @SerializedName("class_log_reference_number") val classLogReferenceNumber: String? = null,
            @SerializedName("class_name") val className: String? = null,
            @SerializedName("class_reference_number") val classReferenceNumber: String? = null,
            @SerializedName("class_reschedule_reference_number") val classRescheduleReferenceNumber: String? = null,
            @SerializedName("created_at") val createdAt: String? = null,
            @SerializedName("end_date") val endDate: String? = null,
            @SerializedName("id") val id: Int? = null,
            @SerializedName("live_class_status") var liveClassStatus: String? = null,
            @SerializedName("class_to_start_in_minutes") val classToStartInMinutes: Int? = null,
            @SerializedName("live_class_url") val liveClassUrl: String? = null,
            @SerializedName("live_class_url_type") val liveClassUrlType: String? = null,
            @SerializedName("professor_name") val professorName: String? = null,
            @SerializedName("professor_reference_number") val professorReferenceNumber: String? = null,
            @SerializedName("professor_short_name") val professorShortName: String? = null,
            @SerializedName("recorded_url") val recordedUrl: String? = null,
            @SerializedName("remark") val remark: String? = null,
            @SerializedName("start_date") val startDate: String? = null,
            @SerializedName("status") val status: String? = null,
            @SerializedName("sub_category_name") val subCategoryName: String? = null,
            @SerializedName("sub_category_reference_number") val subCategoryReferenceNumber: String? = null,
            @SerializedName("subject_name") val subjectName: String? = null,
            @SerializedName("subject_reference_number") val subjectReferenceNumber: String? = null,
            @SerializedName("updated_at") val updatedAt: String? = null,
            @SerializedName("live_class_document") val liveClassDocument: List<CourseContentDtoNew.Data.ContentList?>? = null,
            var isUserClassJoined: Boolean = false,
            var showLoader: Boolean = false
        ) : Parcelable {
            // Reads in writeToParcel's order: four strings, classDuration with its flag, six
            // strings, id with its flag, liveClassStatus, classToStartInMinutes with its flag,
            // fourteen strings, the liveClassDocument list, and finally isUserClassJoined and
            // showLoader as bare ints, where non-zero means true.
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // liveClassDocument's size comes first, then, for each element, a flag and a
                    // ContentList read through its CREATOR. A null element stays in its place as
                    // null.
                    parcel.readInt().let {
                        List(it) {
                            if (parcel.readInt() != 0) {
                                parcel.readParcelableHelper<CourseContentDtoNew.Data.ContentList>()
                            } else null
                        }
                    }
                } else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            // Mirrors the constructor above. The two Booleans at the end carry no flag because
            // they are non-null.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(categoryName)
                parcel.writeString(categoryReferenceNumber)
                parcel.writeString(chapterName)
                parcel.writeString(chapterReferenceNumber)
                if (classDuration == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(classDuration)
                }
                parcel.writeString(classLogReferenceNumber)
                parcel.writeString(className)
                parcel.writeString(classReferenceNumber)
                parcel.writeString(classRescheduleReferenceNumber)
                parcel.writeString(createdAt)
                parcel.writeString(endDate)
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                // liveClassStatus is a var, so the value written is whatever it holds when the
                // object is parceled, not necessarily what Gson parsed.
                parcel.writeString(liveClassStatus)
                if (classToStartInMinutes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(classToStartInMinutes)
                }
                parcel.writeString(liveClassUrl)
                parcel.writeString(liveClassUrlType)
                parcel.writeString(professorName)
                parcel.writeString(professorReferenceNumber)
                parcel.writeString(professorShortName)
                parcel.writeString(recordedUrl)
                parcel.writeString(remark)
                parcel.writeString(startDate)
                parcel.writeString(status)
                parcel.writeString(subCategoryName)
                parcel.writeString(subCategoryReferenceNumber)
                parcel.writeString(subjectName)
                parcel.writeString(subjectReferenceNumber)
                parcel.writeString(updatedAt)
                if (liveClassDocument == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(liveClassDocument.size)
                    liveClassDocument.forEach {
                        if (it == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }
                // true writes 1 and false writes 0. The constructor turns any non-zero value back
                // into true.
                parcel.writeInt(if (isUserClassJoined) 1 else 0)
                parcel.writeInt(if (showLoader) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            // Compares the same properties, in declaration order, that a generated equals would,
            // including the vars liveClassStatus, isUserClassJoined and showLoader. The data class
            // still generates hashCode over that same set, so equal objects hash alike. Because
            // those vars count, changing one on an object already held in a hashed collection
            // changes its hash after insertion.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Data classes are final, so this check accepts only LiveClass instances.
                if (other !is LiveClass) return false

                if (categoryName != other.categoryName) return false
                if (categoryReferenceNumber != other.categoryReferenceNumber) return false
                if (chapterName != other.chapterName) return false
                if (chapterReferenceNumber != other.chapterReferenceNumber) return false
                if (classDuration != other.classDuration) return false
                if (classLogReferenceNumber != other.classLogReferenceNumber) return false
                if (className != other.className) return false
                if (classReferenceNumber != other.classReferenceNumber) return false
                if (classRescheduleReferenceNumber != other.classRescheduleReferenceNumber) return false
                if (createdAt != other.createdAt) return false
                if (endDate != other.endDate) return false
                if (id != other.id) return false
                if (liveClassStatus != other.liveClassStatus) return false
                if (classToStartInMinutes != other.classToStartInMinutes) return false
                if (liveClassUrl != other.liveClassUrl) return false
                if (liveClassUrlType != other.liveClassUrlType) return false
                if (professorName != other.professorName) return false
                if (professorReferenceNumber != other.professorReferenceNumber) return false
                if (professorShortName != other.professorShortName) return false
                if (recordedUrl != other.recordedUrl) return false
                if (remark != other.remark) return false
                if (startDate != other.startDate) return false
                if (status != other.status) return false
                if (subCategoryName != other.subCategoryName) return false
                if (subCategoryReferenceNumber != other.subCategoryReferenceNumber) return false
                if (subjectName != other.subjectName) return false
                if (subjectReferenceNumber != other.subjectReferenceNumber) return false
                if (updatedAt != other.updatedAt) return false
                // List equality compares sizes and then the elements in pairs, using ContentList's
                // equals. Two null lists are equal; a null list and an empty list are not.
                if (liveClassDocument != other.liveClassDocument) return false
                if (isUserClassJoined != other.isUserClassJoined) return false
                if (showLoader != other.showLoader) return false

                return true
            }

            // Named CREATOR so that readParcelableHelper, which Data uses for liveClasses, finds
            // it as a static field on LiveClass.
            companion object CREATOR : Parcelable.Creator<LiveClass> {
                override fun createFromParcel(parcel: Parcel): LiveClass {
                    return LiveClass(parcel)
                }

                override fun newArray(size: Int): Array<LiveClass?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Data's static CREATOR, which CourseDetailsDto.Creator obtains through
        // parcelableCreator<Data>(). Data(parcel) then reads every field in declaration order.
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each list is written as a presence flag, then its size, then a flag before each element.
         * For book = [b, null] the stream is 1, 2, 1, <b's fields>, 0. The lists are also read
         * under the upper-case category keys ("BOOKS", "TEST_SERIES") of the course page.
         * entityDetail follows the lists, written with writeParcelable.
         */
        data class ProductCombo(
            @SerializedName(value = "book", alternate = ["BOOKS"])
        val book: List<Book?>?=null,
            @SerializedName(value = "test_series", alternate = ["TEST_SERIES"])
            val testSeries: List<TestSeries?>?=null,
            val entityDetail: EntityDetail? = null,

            ) : Parcelable {


            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes both lists element by element, inline, and entityDetail last. The Creator
             * below reads the same three parts in that order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (book == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(book.size)
                    book.forEach {
                        if (it == null) {
                            dest.writeInt(0)
                        } else {
                            dest.writeInt(1)
                            it.writeToParcel(dest, flags)
                        }
                    }
                }
                if (testSeries == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(testSeries.size)
                    testSeries.forEach {
                        if (it == null) {
                            dest.writeInt(0)
                        } else {
                            dest.writeInt(1)
                            it.writeToParcel(dest, flags)
                        }
                    }
                }
                // entityDetail goes through writeParcelable, which writes its class name first,
                // whereas the EntityDetail entries inside Book and TestSeries are written inline.
                // The Creator therefore reads it with readParcelable and EntityDetail's class
                // loader.
                dest.writeParcelable(entityDetail, flags)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<ProductCombo> = Creator()

            }

            /**
             * Both lists are rebuilt as ArrayList, with the capacity taken from the written size,
             * whatever List type was parceled. A 0 flag gives null, not an empty list.
             */
            class Creator : Parcelable.Creator<ProductCombo> {
                override fun createFromParcel(parcel: Parcel): ProductCombo {
                    return ProductCombo(
                        if (parcel.readInt() == 0) null else
                            parcel.readInt().let { size ->
                            ArrayList<CourseDetailsDto.Data.ProductCombo.Book?>(
                            size
                        ).apply {
                            repeat(size) {
                                // The element flag is read first, so a 0 adds a null entry.
                                // Otherwise Book.CREATOR reads the fields that Book.writeToParcel
                                // put there.
                                add(if (parcel.readInt() == 0) null else CourseDetailsDto.Data.ProductCombo.Book.CREATOR.createFromParcel(parcel))
                            }
                        }
                            },
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                            ArrayList<CourseDetailsDto.Data.ProductCombo.TestSeries?>(
                            size
                        ).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else CourseDetailsDto.Data.ProductCombo.TestSeries.CREATOR.createFromParcel(parcel))
                            }
                        }
                        },
                        parcel.readParcelable(EntityDetail::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<ProductCombo?> {
                    return arrayOfNulls(size)
                }
            }


            /**
             * One test-series combo from the "test_series" or "TEST_SERIES" list. Prices arrive as
             * strings; entityEffectivePrice is filled from "total_effective_price" and
             * entityOriginalPrice from "entity_original_price".
             */
            data class TestSeries(
                @SerializedName("category_reference_number")
                val categoryReferenceNumber: String? = "",
                @SerializedName("combo_name")
                val comboName: String? = "",
                @SerializedName("course_reference_number")
                val courseReferenceNumber: String? = "",
                @SerializedName("created_at")
                val createdAt: String? = "",
                @SerializedName("entity_details")
                val entityDetails: List<EntityDetail?>? = emptyList(),
                @SerializedName("total_effective_price")
                val entityEffectivePrice: String? = "",
                @SerializedName("entity_original_price")
                val entityOriginalPrice: String? = "",
                @SerializedName("entity_reference_number")
                val entityReferenceNumber: String? = "",
                @SerializedName("entity_type")
                val entityType: String? = "",
                @SerializedName("id")
                val id: Int? = 0,
                @SerializedName("status")
                val status: String? = "",
                @SerializedName("total_original_price")
                val totalOriginalPrice: String? = "",
                @SerializedName("updated_at")
                val updatedAt: String? = "",
                @SerializedName("tag")
                val tag: String? = "",
                @SerializedName("combo_short_name")
                val comboShortName: String? = "",

                @SerializedName("short_description")
                val shortDescription: String? = "",

                @SerializedName("color_code")
                val colorCode: String? = "",

                @SerializedName("combo_image")
                val comboImage: String? = "",
                @SerializedName("subscription_type")
                val subscriptionType:String?=""
            ) : Parcelable {

                // The layout is four strings, the entityDetails list, four strings, id with its
                // flag, then nine strings. The Creator below reads exactly this sequence.
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(categoryReferenceNumber)
                    dest.writeString(comboName)
                    dest.writeString(courseReferenceNumber)
                    dest.writeString(createdAt)
                    // Each EntityDetail is written inline after its own flag, so it is read back
                    // by calling EntityDetail.CREATOR directly, not through readParcelable.
                    if (entityDetails == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(entityDetails.size)
                        entityDetails.forEach {
                            if (it == null) {
                                dest.writeInt(0)
                            } else {
                                dest.writeInt(1)
                                it.writeToParcel(dest, flags)
                            }
                        }
                    }
                    dest.writeString(entityEffectivePrice)
                    dest.writeString(entityOriginalPrice)
                    dest.writeString(entityReferenceNumber)
                    dest.writeString(entityType)
                    // id = 42 writes 1, 42, while a null id writes only 0.
                    if (id == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(id)
                    }
                    dest.writeString(status)
                    dest.writeString(totalOriginalPrice)
                    dest.writeString(updatedAt)
                    dest.writeString(tag)
                    dest.writeString(comboShortName)
                    dest.writeString(shortDescription)
                    dest.writeString(colorCode)
                    dest.writeString(comboImage)
                    dest.writeString(subscriptionType)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {

                    /**
                     * The public static CREATOR for TestSeries. ProductCombo's Creator calls it
                     * directly for each non-null element.
                     */
                    @JvmField
                    val CREATOR: Parcelable.Creator<TestSeries> = Creator()

                }

                // Reads one value or group per constructor parameter, nineteen in all, in the
                // order writeToParcel wrote them. The arguments are positional, so the read order
                // decides which property gets each value.
                class Creator : Parcelable.Creator<TestSeries> {
                    override fun createFromParcel(parcel: Parcel): TestSeries {
                        return TestSeries(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null
                            else parcel.readInt().let { size ->
                                ArrayList<EntityDetail?>(
                                size
                            ).apply {
                                // size is the int written just before the elements, and each
                                // iteration first reads one element flag.
                                repeat(size) {
                                    add(if (parcel.readInt() == 0) null else EntityDetail.CREATOR.createFromParcel(parcel))
                                }
                            }
                            },
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<TestSeries?> {
                        return arrayOfNulls(size)
                    }
                }


            }

            /**
             * One entity inside a combo; Gson fills entityDetailsId from the "id" key. Its parcel
             * layout is chapterName, the flagged id, then five more strings.
             */
            data class EntityDetail(
                @SerializedName("chapter_name")
                val chapterName: String? = "",
                @SerializedName("id")
                val entityDetailsId: Int? = 0,
                @SerializedName("entity_reference_number")
                val entityReferenceNumber: String? = "",
                @SerializedName("entity_type")
                val entityType: String? = "",
                @SerializedName("status")
                val status: String? = "",
                @SerializedName("entity_language")
                val entityLanguage: String? = "",
                @SerializedName("entity_category")
                val entityCategory: String? = "",

            ) : Parcelable {
                /**
                 * Reads chapterName, then the flagged id, then entityReferenceNumber and the four
                 * strings after it, the same order writeToParcel uses. The Creator below calls
                 * this constructor.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    entityType = parcel.readString(),
                    status = parcel.readString(),
                    entityLanguage = parcel.readString(),
                    entityCategory = parcel.readString()
                ) {

                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * With chapterName "A", a null id and the other strings null, the stream is "A",
                 * 0, then five null strings. The parcel constructor above reads the same sequence.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(chapterName)
                    if (entityDetailsId == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(entityDetailsId)
                    }
                    dest.writeString(entityReferenceNumber)
                    dest.writeString(entityType)
                    dest.writeString(status)
                    dest.writeString(entityLanguage)
                    dest.writeString(entityCategory)
                }

                companion object {

                    /**
                     * CREATOR is typed as the nested Creator class but is still a
                     * Parcelable.Creator<EntityDetail> in a public static field. readParcelable in
                     * ProductCombo's Creator finds it by reflection, and Book's and TestSeries's
                     * Creators call it directly.
                     */
                    @JvmField
                    val CREATOR = Creator()

                }

                /**
                 * Delegates to the parcel constructor, which holds the read order.
                 */
                class Creator : Parcelable.Creator<EntityDetail> {
                    override fun createFromParcel(parcel: Parcel): EntityDetail {
                        return EntityDetail(parcel)
                    }

                    override fun newArray(size: Int): Array<EntityDetail?> {
                        return arrayOfNulls(size)
                    }
                }


            }

            /**
             * Has the same properties, JSON keys and parcel layout as TestSeries, but is a
             * separate type used for the "book" or "BOOKS" list. Each class has its own
             * writeToParcel and Creator, so a layout change made in one must be mirrored on both
             * its sides and does not carry over to the other class.
             */
            data class Book( @SerializedName("category_reference_number")
                             val categoryReferenceNumber: String? = "",
                             @SerializedName("combo_name")
                             val comboName: String? = "",
                             @SerializedName("course_reference_number")
                             val courseReferenceNumber: String? = "",
                             @SerializedName("created_at")
                             val createdAt: String? = "",
                             @SerializedName("entity_details")
                             val entityDetails: List<EntityDetail?>? = emptyList(),
                             @SerializedName("total_effective_price")
                             val entityEffectivePrice: String? = "",
                             @SerializedName("entity_original_price")
                             val entityOriginalPrice: String? = "",
                             @SerializedName("entity_reference_number")
                             val entityReferenceNumber: String? = "",
                             @SerializedName("entity_type")
                             val entityType: String? = "",
                             @SerializedName("id")
                             val id: Int? = 0,
                             @SerializedName("status")
                             val status: String? = "",
                             @SerializedName("total_original_price")
                             val totalOriginalPrice: String? = "",
                             @SerializedName("updated_at")
                             val updatedAt: String? = "",
                             @SerializedName("tag")
                             val tag: String? = "",
                             @SerializedName("combo_short_name")
                             val comboShortName: String? = "",

                             @SerializedName("short_description")
                             val shortDescription: String? = "",

                             @SerializedName("color_code")
                             val colorCode: String? = "",

                             @SerializedName("combo_image")
                             val comboImage: String? = "",
                             @SerializedName("subscription_type")
                             val subscriptionType:String?="") : Parcelable {


                override fun describeContents(): Int {
                    return 0
                }

                // Four strings, the entityDetails list, four strings, the flagged id and nine
                // strings, the order Book's Creator reads.
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(categoryReferenceNumber)
                    dest.writeString(comboName)
                    dest.writeString(courseReferenceNumber)
                    dest.writeString(createdAt)
                    if (entityDetails == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(entityDetails.size)
                        entityDetails.forEach {
                            if (it == null) {
                                dest.writeInt(0)
                            } else {
                                dest.writeInt(1)
                                it.writeToParcel(dest, flags)
                            }
                        }
                    }
                    dest.writeString(entityEffectivePrice)
                    dest.writeString(entityOriginalPrice)
                    dest.writeString(entityReferenceNumber)
                    dest.writeString(entityType)
                    if (id == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(id)
                    }
                    dest.writeString(status)
                    dest.writeString(totalOriginalPrice)
                    dest.writeString(updatedAt)
                    dest.writeString(tag)
                    dest.writeString(comboShortName)
                    dest.writeString(shortDescription)
                    dest.writeString(colorCode)
                    dest.writeString(comboImage)
                    dest.writeString(subscriptionType)
                }

                companion object {

                    @JvmField
                    val CREATOR = Creator()

                }

                // The same nineteen positional reads as TestSeries's Creator, following Book's
                // write order.
                class Creator : Parcelable.Creator<Book> {
                    override fun createFromParcel(parcel: Parcel): Book {
                        return Book(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                                ArrayList<CourseDetailsDto.Data.ProductCombo.EntityDetail?>(
                                size
                            ).apply {
                                repeat(size) {
                                    add(if (parcel.readInt() == 0) null else CourseDetailsDto.Data.ProductCombo.EntityDetail.CREATOR.createFromParcel(parcel))
                                }
                            }
                            },
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Book?> {
                        return arrayOfNulls(size)
                    }
                }


            }

        }


        // @Parcelize generates writeToParcel, the reading code and a static CREATOR from the
        // constructor properties, in declaration order. Data writes this object with writeItem,
        // which calls writeToParcel directly, and reads it with readParcelableHelper, which
        // fetches that generated CREATOR. Every property has a default, so Gson can build it
        // through the no-argument constructor.
        @Parcelize
        data class CreatedBy(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = "",
            @SerializedName("reference_number")
            val referenceNumber: String = "",
            @SerializedName("mobile_number")
            val mobileNumber: String = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String = "",
            @SerializedName("role")
            val role: String = "",
            @SerializedName("email_id")
            val emailId: String = "",
            @SerializedName("profile_available")
            val profileAvailable: String = "",
            @SerializedName("profile_path")
            val profilePath: String = "",
            @SerializedName("profile_name")
            val profileName: String = "",
            @SerializedName("image_status")
            val imageStatus: String = "",
            @SerializedName("status")
            val status: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("updated_at")
            val updatedAt: String = "",
            @SerializedName("course_faculty_reference_id")
            val courseFacultyReferenceId: String = ""
        ) : Parcelable

        // An element of the "course_faculty" list. As with CreatedBy, the plugin generates the
        // parcel code; Data writes the list through writeList and reads each element through the
        // generated CREATOR.
        @Parcelize
        data class CourseFaculty(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = "",
            @SerializedName("reference_number")
            val referenceNumber: String = "",
            @SerializedName("status")
            val status: String = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String = "",
            @SerializedName("professor_role_type")
            val professorRoleType: String = "",
            @SerializedName("customer_reference_number")
            val customerReferenceNumber: String = "",
            @SerializedName("profile_available")
            val profileAvailable: String = "",
            @SerializedName("profile_path")
            val profilePath: String = "",
            @SerializedName("profile_name")
            val profileName: String = "",
            @SerializedName("image_status")
            val imageStatus: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("updated_at")
            val updatedAt: String = ""
        ) : Parcelable

        // One block of course content from "course_contents", with its own nested "course_content"
        // list that the plugin parcels along with it. Under Gson's default settings, fields marked
        // transient are skipped, so path is neither read from nor written to JSON. Expose only
        // takes effect on a Gson instance built with excludeFieldsWithoutExposeAnnotation.
        @Parcelize
        data class CourseContents(
            @SerializedName("order")
            val order: Int = 0,
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("type")
            val type: String = "",
            @SerializedName("name")
            val name: String = "",
            @SerializedName("description")
            val description: String = "",
            @SerializedName("course_reference_number")
            val courseReferenceNumber: String = "",
            @SerializedName("course_short_title")
            val courseShortTitle: String = "",
            @SerializedName("course_content_type_reference_number")
            val courseContentTypeReferenceNumber: String = "",
            @SerializedName("course_content_reference_number")
            val courseContentReferenceNumber: String = "",
            @SerializedName("short_title")
            val shortTitle: String = "",
            @SerializedName("status")
            val status: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("updated_at")
            val updatedAt: String = "",
            @SerializedName("file_name")
            val fileName: String = "",
            @SerializedName("file_path")
            val filePath: String = "",
            @SerializedName("file_type")
            val fileType: String = "",
            @SerializedName("canIdownload")
            val canIDownload: String = "",
            @SerializedName("course_content")
            val courseContent: List<CourseContent> = listOf(),
            @Transient
            var path: String? = null,
            @Expose(serialize = false, deserialize = false)
            var isDownloading: Boolean = false,
        ) : Parcelable {

            // A single item inside a CourseContents block, parceled by the plugin as part of its
            // parent's courseContent list.
            @Parcelize
            data class CourseContent(
                @SerializedName("order")
                val order: Int = 0,
                @SerializedName("course_content_type_reference_number")
                val courseContentTypeReferenceNumber: String = "",
                @SerializedName("type")
                val type: String = "",
                @SerializedName("file_type")
                val fileType: String = "",
                @SerializedName("file_path")
                val filePath: String = "",
                @SerializedName("file_name")
                val fileName: String = "",
                @SerializedName("canIdownload")
                val canIDownload: String = "",
                @SerializedName("name")
                val name: String = "",
                @SerializedName("description")
                val description: String = ""
            ) : Parcelable
        }

        // A separate related-course model whose prices and discount are strings and whose
        // "live_classes" key maps to a list of LiveClass, unlike Data, where the same key is a
        // String. @Parcelize generates its parcel code; describeContents and hashCode are written
        // out here, and equals stays the generated data-class one.
        @Parcelize
        public data class RelatedProduct(
            @SerializedName("course_reference_number")
            val referenceNumber: String? = "",
            @SerializedName("category_reference_number")
            val categoryReferenceNumber: String? = "",
            @SerializedName("course_demo_document")
            val courseDemoDocument: String? = "",
            @SerializedName("course_demo_video")
            val courseDemoVideo: String? = "",
            @SerializedName("course_image")
            val courseImage: String? = "",
            @SerializedName("course_language")
            val courseLanguage: String? = "",
            @SerializedName("course_name")
            val courseName: String? = "",
            @SerializedName("short_name")
            val shortName: String? = "",
            @SerializedName("short_description")
            val shortDescription: String? = "",
            @SerializedName("course_type")
            val courseType: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("description")
            val description: String? = "",
            @SerializedName("discount")
            val discount: String? = "",
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("label")
            val label: String? = "",
            @SerializedName("live_classes")
            val liveClasses: List<LiveClass>? = listOf(),
            @SerializedName("offline_access_permission")
            val offlineAccessPermission: String? = "",
            @SerializedName("offline_material_shipment")
            val offlineMaterialShipment: String? = "",
            @SerializedName("pdf_download_enabled_in_app")
            val pdfDownloadEnabledInApp: String? = "",
            @SerializedName("pdf_download_enabled_in_web")
            val pdfDownloadEnabledInWeb: String? = "",
            @SerializedName("pdf_download_within_app")
            val pdfDownloadWithinApp: String? = "",
            @SerializedName("pdf_security_in_web")
            val pdfSecurityInWeb: String? = "",
            @SerializedName("preferred_effective_price")
            val preferredEffectivePrice: String? = "",
            @SerializedName("preferred_price")
            val preferredPrice: String? = "",
            @SerializedName("related_product")
            val relatedProduct: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("student_certificate")
            val studentCertificate: String? = "",
            @SerializedName("sub_category_reference_number")
            val subCategoryReferenceNumber: String? = "",
            @SerializedName("test_series_reference_number")
            val testSeriesReferenceNumber: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = "",
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            // Folds every property into result in declaration order with the multiply-by-31 step,
            // counting null as 0, so objects equal under the generated equals get equal hashes;
            // Int arithmetic wraps on overflow. Example: with every string empty (hash 0), id 0
            // and liveClasses empty (a list hash of 1), result stays 0 until liveClasses makes it
            // 1. The fourteen later steps then give 31^14 wrapped to 32 bits.
            override fun hashCode(): Int {
                var result = referenceNumber?.hashCode() ?: 0
                result = 31 * result + (categoryReferenceNumber?.hashCode() ?: 0)
                result = 31 * result + (courseDemoDocument?.hashCode() ?: 0)
                result = 31 * result + (courseDemoVideo?.hashCode() ?: 0)
                result = 31 * result + (courseImage?.hashCode() ?: 0)
                result = 31 * result + (courseLanguage?.hashCode() ?: 0)
                result = 31 * result + (courseName?.hashCode() ?: 0)
                result = 31 * result + (shortName?.hashCode() ?: 0)
                result = 31 * result + (shortDescription?.hashCode() ?: 0)
                result = 31 * result + (courseType?.hashCode() ?: 0)
                result = 31 * result + (createdAt?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (discount?.hashCode() ?: 0)
                // id adds its own value, since an Int's hash is the Int itself. A null id counts
                // as 0, so null and 0 hash alike.
                result = 31 * result + (id ?: 0)
                result = 31 * result + (label?.hashCode() ?: 0)
                // The list hash mixes in each LiveClass's generated hashCode, which includes its
                // var fields, so changing a contained LiveClass changes this hash too.
                result = 31 * result + (liveClasses?.hashCode() ?: 0)
                result = 31 * result + (offlineAccessPermission?.hashCode() ?: 0)
                result = 31 * result + (offlineMaterialShipment?.hashCode() ?: 0)
                result = 31 * result + (pdfDownloadEnabledInApp?.hashCode() ?: 0)
                result = 31 * result + (pdfDownloadEnabledInWeb?.hashCode() ?: 0)
                result = 31 * result + (pdfDownloadWithinApp?.hashCode() ?: 0)
                result = 31 * result + (pdfSecurityInWeb?.hashCode() ?: 0)
                result = 31 * result + (preferredEffectivePrice?.hashCode() ?: 0)
                result = 31 * result + (preferredPrice?.hashCode() ?: 0)
                result = 31 * result + (relatedProduct?.hashCode() ?: 0)
                result = 31 * result + (status?.hashCode() ?: 0)
                result = 31 * result + (studentCertificate?.hashCode() ?: 0)
                result = 31 * result + (subCategoryReferenceNumber?.hashCode() ?: 0)
                result = 31 * result + (testSeriesReferenceNumber?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                return result
            }
        }
    }
    //endregion
}

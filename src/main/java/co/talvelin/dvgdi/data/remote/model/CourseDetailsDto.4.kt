package co.talvelin.dvgdi.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Reads a Parcelable that was written directly with writeToParcel, through the class's CREATOR.
private inline fun <reified T : Parcelable> Parcel.readParcelableHelper(): T {
    // A Kotlin companion object named CREATOR compiles to a public static field with that name,
    // which is what getField finds. A type without such a field throws NoSuchFieldException here.
    @Suppress("UNCHECKED_CAST")
    val creator = T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
    // Consumes exactly the bytes that the element's writeToParcel produced, leaving the parcel at
    // the next field of the parent.
    return creator.createFromParcel(this)
}

/**
 * Container type for the course details payload; the parcelable Data below holds the fields.
 */
class CourseDetailsDto : BaseDTO(), Parcelable {

    /**
     * Gson maps by the SerializedName keys, not the property names. For example "list" fills
     * liveClasses, "live_classes" fills showLiveClassTab and "validity_data" fills courseValidity.
     */
    data class Data(
        @SerializedName("book_reference_number") val bookReferenceNumber: String?,
        @SerializedName("color_code") val colorCode: String?,
        @SerializedName("category_reference_number") val categoryReferenceNumber: String?,
        @SerializedName("coupons") val coupons: List<Coupon?>?,
        @SerializedName("course_demo_document") val courseDemoDocument: String?,
        @SerializedName("course_demo_document_url") val courseDemoDocumentUrl: String?,
        @SerializedName("course_demo_video") val courseDemoVideo: String?,
        @SerializedName("course_demo_video_document_url") val courseDemoVideoDocumentUrl: String?,
        @SerializedName("course_image") val courseImage: String?,
        @SerializedName("course_image_document_url") val courseImageDocumentUrl: String?,
        @SerializedName("course_language") val courseLanguage: String?,
        @SerializedName("course_name") val courseName: String?,
        @SerializedName("course_reference_number") val courseReferenceNumber: String?,
        @SerializedName("course_type") val courseType: String?,
        @SerializedName("book_type") val bookType: String?,
        @SerializedName("expected_delivery") val expectedDelivery: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("discount") val discount: Double?,
        @SerializedName("id") val id: Int?,
        @SerializedName("label") val label: String?,
        @SerializedName("live_classes") val showLiveClassTab: String?,
        @SerializedName("list") val liveClasses: ArrayList<LiveClass?>?,
        @SerializedName("offline_access_permission") val offlineAccessPermission: String?,
        @SerializedName("offline_material_shipment") val offlineMaterialShipment: String?,
        @SerializedName("pdf_download_enabled_in_app") val pdfDownloadEnabledInApp: String?,
        @SerializedName("pdf_download_enabled_in_web") val pdfDownloadEnabledInWeb: String?,
        @SerializedName("pdf_download_within_app") val pdfDownloadWithinApp: String?,
        @SerializedName("pdf_security_in_web") val pdfSecurityInWeb: String?,
        @SerializedName("preferred_effective_price") val preferredEffectivePrice: Double?,
        @SerializedName("preferred_price") val preferredPrice: Double?,
        @SerializedName("product_combos") val productCombos: ProductCombo?,
        @SerializedName("purchased") val purchased: Boolean?,
        @SerializedName("water_mark_flag") val waterMarkFlag: Boolean?,
        @SerializedName("related_product") val relatedProduct: List<Course?>?,
        @SerializedName("status") val status: String?,
        @SerializedName("student_certificate") val studentCertificate: String?,
        @SerializedName("sub_category_reference_number") val subCategoryReferenceNumber: String?,
        @SerializedName("test_series_reference_number") val testSeriesReferenceNumber: String?,
        @SerializedName("updated_at") val updatedAt: String?,
        @SerializedName("user_validity_end_date") val userValidityEndDate: String?,
        @SerializedName("validity_data") val courseValidity: List<Validity?>?,
        @SerializedName("faculty_details") val facultyDetails: List<FacultyDetail?>?,
        @SerializedName("book_count") val booksCount: Int,
        @SerializedName("test_series_count") val testSeriesCount: Int,
        @SerializedName("short_name") val shortName: String?,
        @SerializedName("short_description") val shortDescription: String?,
        @SerializedName("course_overview_short_url") val courseOverviewShortUrl: String?,
        @SerializedName("course_content_short_url") val courseContentShortUrl: String?,
        @SerializedName("course_live_class_short_url") val courseLiveClassShortUrl: String?,
    ) : Parcelable {
        // Reads fields in exactly the order writeToParcel writes them. Adding, removing or
        // reordering one field on only one side shifts every later read onto the wrong bytes.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // List layout is: presence flag, element count, then a per-element flag before
                // each element. For example, coupons [c, null] is written as 1, 2, 1, <c>, 0, and
                // null is written as a single 0.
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
                // not List.
                parcel.readInt()
                    .let { ArrayList(List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<LiveClass>() else null }) }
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
                // A negative count would make List throw. writeToParcel only ever writes a size,
                // so the count is never negative on a matching round trip.
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<Course>() else null } }
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<Validity>() else null } }
            } else null,
            if (parcel.readInt() != 0) {
                parcel.readInt()
                    .let { List(it) { if (parcel.readInt() != 0) parcel.readParcelableHelper<FacultyDetail>() else null } }
            } else null,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Strings go through writeString, which handles null itself. Nullable numbers, Booleans,
        // objects and lists get an explicit leading 1/0 presence int that the parcel constructor
        // checks first.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bookReferenceNumber)
            parcel.writeString(colorCode)
            parcel.writeString(categoryReferenceNumber)
            // A null list costs one int (0). An empty list costs two ints (1, 0), so null and
            // empty stay distinct after a round trip.
            if (coupons == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(coupons.size)
                coupons.forEach {
                    // Each element is prefixed with its own flag, so null entries inside the list
                    // survive the round trip in position.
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
            // discount = 12.5 is written as int 1 then double 12.5. When discount is null, only
            // int 0 is written and no double follows.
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
            // The combo is written inline without a size, so its own writeToParcel and CREATOR
            // must agree on its layout.
            if (productCombos == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                productCombos.writeToParcel(parcel, flags)
            }
            // Stored as two ints: a presence flag, then 1 or 0 for the value. The reader maps the
            // second int to true only when it equals 1.
            if (purchased == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (purchased) 1 else 0)
            }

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
            // Written unconditionally, with no flag, to match the plain readInt calls in the
            // constructor.
            parcel.writeInt(booksCount)
            parcel.writeInt(testSeriesCount)
            parcel.writeString(shortName)
            parcel.writeString(shortDescription)
            parcel.writeString(courseOverviewShortUrl)
            parcel.writeString(courseContentShortUrl)
            parcel.writeString(courseLiveClassShortUrl)
        }

        // The Kotlin defaults of "" apply only when a field is omitted in a constructor call. The
        // parcel constructor passes every argument, so a null written to the parcel comes back as
        // null.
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
             * Nine strings, read in the same order writeToParcel writes them.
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

            /**
             * No file descriptors are written, so no flags are reported.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<FacultyDetail> {
                override fun createFromParcel(parcel: Parcel): FacultyDetail {
                    return FacultyDetail(parcel)
                }

                /**
                 * Required by the Parcelable.Creator contract; the array starts with all slots
                 * null.
                 */
                override fun newArray(size: Int): Array<FacultyDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Private properties are still parcelled. Every constructor parameter, including
        // isUserClassJoined and showLoader, takes part in the byte layout below.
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
            @SerializedName("created_at") private val createdAt: String? = null,
            @SerializedName("end_date") private val endDate: String? = null,
            @SerializedName("id") private val id: Int? = null,
            @SerializedName("live_class_status") private var liveClassStatus: String? = null,
            @SerializedName("class_to_start_in_minutes") private val classToStartInMinutes: Int? = null,
            @SerializedName("live_class_url") private val liveClassUrl: String? = null,
            @SerializedName("live_class_url_type") private val liveClassUrlType: String? = null,
            @SerializedName("professor_name") private val professorName: String? = null,
            @SerializedName("professor_reference_number") private val professorReferenceNumber: String? = null,
            @SerializedName("professor_short_name") private val professorShortName: String? = null,
            @SerializedName("recorded_url") private val recordedUrl: String? = null,
            @SerializedName("remark") private val remark: String? = null,
            @SerializedName("start_date") private val startDate: String? = null,
            @SerializedName("status") private val status: String? = null,
            @SerializedName("sub_category_name") private val subCategoryName: String? = null,
            @SerializedName("sub_category_reference_number") private val subCategoryReferenceNumber: String? = null,
            @SerializedName("subject_name") private val subjectName: String? = null,
            @SerializedName("subject_reference_number") private val subjectReferenceNumber: String? = null,
            @SerializedName("updated_at") private val updatedAt: String? = null,
            @SerializedName("live_class_document") val liveClassDocument: List<CourseContentDtoNew.Data.ContentList?>? = null,
            private var isUserClassJoined: Boolean = false,
            private var showLoader: Boolean = false
        ) : Parcelable {
            // Field order must match writeToParcel exactly, including the three nullable Ints:
            // classDuration, id and classToStartInMinutes.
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
                    // Same list layout as in Data: a presence flag, a count, then a per-element
                    // flag. ContentList must expose a CREATOR field for readParcelableHelper.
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

            // Writes the current values of liveClassStatus, isUserClassJoined and showLoader,
            // which are vars, so changes made after construction are carried across.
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
                // Null writes a single 0. Otherwise the layout is a count followed by flagged
                // elements, matching the read at the list argument of the constructor.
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
                // These must stay last and unflagged to line up with the final two reads in the
                // constructor.
                parcel.writeInt(if (isUserClassJoined) 1 else 0)
                parcel.writeInt(if (showLoader) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            // The name CREATOR is what readParcelableHelper looks up by reflection, so renaming
            // this companion breaks reading LiveClass entries inside Data.
            companion object CREATOR : Parcelable.Creator<LiveClass> {
                override fun createFromParcel(parcel: Parcel): LiveClass {
                    return LiveClass(parcel)
                }

                override fun newArray(size: Int): Array<LiveClass?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Also reached by reflection under the name CREATOR. Renaming it breaks any parent that
        // reads Data through readParcelableHelper.
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}

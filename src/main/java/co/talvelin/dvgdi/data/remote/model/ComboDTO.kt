/*
 * Defines a combo record that Gson fills from the server's JSON and that Android can pass between
 * components as a Parcelable, together with its nested entity, test-action and test-module-type
 * records. Each class copies itself field by field into a Parcel in writeToParcel. A secondary
 * constructor, reached through the class's CREATOR, rebuilds it by reading the same fields back in
 * the same order. Nested records are written inline inside the parent's parcel data, so any change
 * to a field list must be mirrored in both the writer and the reader of that class.
 */
package co.talvelin.dvgdi.data.remote.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a default. Several JSON keys map to properties with different
 * names: total_original_price fills preferredPrice, total_effective_price fills
 * preferredEffectivePrice and combo_image_document_url fills comboImage.
 */
data class ComboDTO(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("combo_reference_number")
    val comboReferenceNumber: String? = "",
    @SerializedName("combo_name")
    val comboName: String? = "",
    @SerializedName("combo_short_name")
    val comboShortName: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("short_description")
    val shortDescription: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("subscription_type")
    val subscriptionType: String? = "",
    @SerializedName("combo_type")
    val comboType: String? = "",
    @SerializedName("book_type")
    val bookType: String? = "",
    @SerializedName("total_original_price")
    val preferredPrice: Double? = 0.0,
    @SerializedName("total_effective_price")
    val preferredEffectivePrice: Double? = 0.0,
    @SerializedName("discount")
    val discount: Double? = 0.0,
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("combo_image_document_url")
    val comboImage: String? = "",
    @SerializedName("color_code")
    val colorCode: String? = "",
    @SerializedName("entity_details")
    val entityDetails: List<EntityDetails>? = null,
    @SerializedName("validity_data")
    val comboValidity: List<Validity>? = emptyList(),
    @SerializedName("coupons")
    val coupons: List<Coupon?>? = emptyList(),
    @SerializedName("purchased")
    val purchased: Boolean? = false,
    @SerializedName("user_validity_end_date")
    val userValidityEndDate: String? = "",
    @SerializedName("course_overview_short_url")
    val courseOverviewShortUrl: String? = "",
    @SerializedName("test_module_type")
    val testModuleType: List<TestModuleType?>? = null,
    @SerializedName("expected_delivery")
    val expectedDelivery : String? = "",
    @SerializedName("category_name")
    val categoryName : String? = "",
    @SerializedName("combo_language")
    val comboLanguage : String? = ""
) : Parcelable {

    // Fields are read by position, so each read here must line up one-to-one with a write in
    // writeToParcel; reordering or skipping one shifts every later value into the wrong field. A
    // nullable number, Boolean or list is preceded by an int flag, where 0 means null and nothing
    // more follows for that field.
    constructor(parcel: android.os.Parcel) : this(
        id = parcel.readString(),
        comboReferenceNumber = parcel.readString(),
        comboName = parcel.readString(),
        comboShortName = parcel.readString(),
        description = parcel.readString(),
        shortDescription = parcel.readString(),
        status = parcel.readString(),
        subscriptionType = parcel.readString(),
        comboType = parcel.readString(),
        bookType = parcel.readString(),
        preferredPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
        preferredEffectivePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
        discount = if (parcel.readInt() == 0) null else parcel.readDouble(),
        tag = parcel.readString(),
        comboImage = parcel.readString(),
        colorCode = parcel.readString(),
        entityDetails = if (parcel.readInt() == 0) null else ArrayList<EntityDetails>().apply {
            // Reads the element count written after the presence flag, then builds that many
            // entries. Entity elements carry no per-item null flag, unlike coupons.
            repeat(parcel.readInt()) {
                add(EntityDetails.createFromParcel(parcel))
            }
        },
        comboValidity = if (parcel.readInt() == 0) null else ArrayList<Validity>().apply {
            repeat(parcel.readInt()) {
                add(Validity.CREATOR.createFromParcel(parcel))
            }
        },
        coupons = if (parcel.readInt() == 0) null else ArrayList<Coupon?>().apply {
            repeat(parcel.readInt()) {
                // Each coupon has its own 0/1 flag, so a null slot inside the list comes back as
                // null after the round trip.
                add(if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel))
            }
        },
        purchased = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        userValidityEndDate = parcel.readString(),
        courseOverviewShortUrl = parcel.readString(),
        testModuleType = if (parcel.readInt() == 0) null else ArrayList<TestModuleType?>().apply {
            repeat(parcel.readInt()) {
                // Uses the same per-item flag scheme as coupons.
                add(if (parcel.readInt() == 0) null else TestModuleType.createFromParcel(parcel))
            }
        },
        expectedDelivery = parcel.readString(),
        categoryName = parcel.readString(),
        comboLanguage = parcel.readString()
    )

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Strings are written directly and read back as null when they were null. Every other nullable
    // field is written as a flag followed by its value, in the order the parcel constructor reads
    // them.
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(comboReferenceNumber)
        parcel.writeString(comboName)
        parcel.writeString(comboShortName)
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        parcel.writeString(status)
        parcel.writeString(subscriptionType)
        parcel.writeString(comboType)
        parcel.writeString(bookType)
        // For example, preferredPrice 499.0 writes 1 then 499.0, while null writes only 0, which
        // the reader turns back into null rather than the 0.0 default.
        if (preferredPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(preferredPrice)
        }
        if (preferredEffectivePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(preferredEffectivePrice)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }
        parcel.writeString(tag)
        parcel.writeString(comboImage)
        parcel.writeString(colorCode)
        // The layout is flag 1, then the size, then each element's own fields. An empty list
        // writes 1 and 0, so it comes back empty rather than null.
        if (entityDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            entityDetails.run {
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (comboValidity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comboValidity.run {
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // Coupons add a flag per element: a list [c, null] writes 1, 2, 1, then c's fields, then
        // 0.
        if (coupons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupons.run {
                parcel.writeInt(size)
                forEach {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // A Boolean takes two ints, the presence flag and then 1 for true or 0 for false. So true
        // writes 1, 1 and false writes 1, 0.
        if (purchased == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (purchased) 1 else 0)
        }
        parcel.writeString(userValidityEndDate)
        parcel.writeString(courseOverviewShortUrl)
        if (testModuleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            testModuleType.run {
                parcel.writeInt(size)
                forEach {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        // These three strings are written after the test module list, matching the constructor's
        // final three reads.
        parcel.writeString(expectedDelivery)
        parcel.writeString(categoryName)
        parcel.writeString(comboLanguage)

    }

    // The companion is named CREATOR so the outer class exposes the static CREATOR field that
    // Android looks up when unparcelling. It delegates to the parcel constructor.
    companion object CREATOR : Parcelable.Creator<ComboDTO> {
        override fun createFromParcel(parcel: android.os.Parcel): ComboDTO {
            return ComboDTO(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ComboDTO?> {
            return arrayOfNulls(size)
        }
    }

    // One item in the combo's entity list. Question count, marks and duration are kept as strings
    // exactly as received.
    data class EntityDetails(
        @SerializedName("entity_reference_number")
        val entityReferenceNumber: String? = "",
        @SerializedName("entity_type")
        val entityType: String? = "",
        @SerializedName("entity_name")
        val entityName: String? = "",
        @SerializedName("no_of_questions")
        val noOfQuestions: String? = "",
        @SerializedName("total_marks")
        val totalMarks: String? = "",
        @SerializedName("duration")
        val duration: String? = "",
        @SerializedName("test_language")
        val testLanguage: String? = "",
        @SerializedName("entity_language")
        val entityLanguage: String? = "",
        @SerializedName("score_reference_number")
        val scoreReferenceNumber: String? = "",
        @SerializedName("test_module_type")
        val testModuleType: String? = "",
        @SerializedName("test_action")
        val testAction: TestAction? = TestAction(),
        @SerializedName("entity_logo")
        val imageUrl: String? = null
    ) : Parcelable {

        /**
         * Mirrors writeToParcel below field for field. testAction is preceded by a 0/1 flag, so a
         * null action is restored as null even though the JSON default is an empty TestAction.
         */
        constructor(parcel: android.os.Parcel) : this(
            entityReferenceNumber = parcel.readString(),
            entityType = parcel.readString(),
            entityName = parcel.readString(),
            noOfQuestions = parcel.readString(),
            totalMarks = parcel.readString(),
            duration = parcel.readString(),
            testLanguage = parcel.readString(),
            entityLanguage = parcel.readString(),
            scoreReferenceNumber = parcel.readString(),
            testModuleType = parcel.readString(),
            testAction = if (parcel.readInt() == 0) null else TestAction.createFromParcel(parcel),
            imageUrl = parcel.readString(),
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeString(entityReferenceNumber)
            parcel.writeString(entityType)
            parcel.writeString(entityName)
            parcel.writeString(noOfQuestions)
            parcel.writeString(totalMarks)
            parcel.writeString(duration)
            parcel.writeString(testLanguage)
            parcel.writeString(entityLanguage)
            parcel.writeString(scoreReferenceNumber)
            parcel.writeString(testModuleType)
            // The action's two strings are written inline in the middle of this entity's data, so
            // the reader must consume them before imageUrl.
            if (testAction == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                testAction.writeToParcel(parcel, flags)
            }
            parcel.writeString(imageUrl)
        }

        /**
         * Follows the same CREATOR pattern as ComboDTO. The combo's parcel constructor calls this
         * createFromParcel once per list element.
         */
        companion object CREATOR : Parcelable.Creator<EntityDetails> {
            override fun createFromParcel(parcel: android.os.Parcel): EntityDetails {
                return EntityDetails(parcel)
            }

            override fun newArray(size: Int): Array<EntityDetails?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A pair of action strings nested inside each entity. Its parcel form is just actionName
         * followed by actionLabel.
         */
        data class TestAction(
            @SerializedName("action_name")
            val actionName: String? = "",
            @SerializedName("action_label")
            val actionLabel: String? = ""
        ) : Parcelable {

            constructor(parcel: android.os.Parcel) : this(
                actionName = parcel.readString(),
                actionLabel = parcel.readString()
            )

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                parcel.writeString(actionName)
                parcel.writeString(actionLabel)
            }

            companion object CREATOR : Parcelable.Creator<TestAction> {
                override fun createFromParcel(parcel: android.os.Parcel): TestAction {
                    return TestAction(parcel)
                }

                override fun newArray(size: Int): Array<TestAction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // A name and value pair used in the combo's test_module_type list, written and read as two
    // strings in that order.
    data class TestModuleType(
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("value")
        val value: String? = ""
    ) : Parcelable {
        constructor(parcel: android.os.Parcel) : this(
            name = parcel.readString(),
            value = parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(value)
        }

        /**
         * The combo's parcel constructor uses this for each non-null slot in testModuleType.
         */
        companion object CREATOR : Parcelable.Creator<TestModuleType> {
            override fun createFromParcel(parcel: android.os.Parcel): TestModuleType {
                return TestModuleType(parcel)
            }

            override fun newArray(size: Int): Array<TestModuleType?> {
                return arrayOfNulls(size)
            }
        }
    }
}

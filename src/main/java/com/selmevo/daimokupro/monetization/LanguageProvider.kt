package com.selmevo.daimokupro.monetization

import android.content.Context
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.OpenStatus
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Localised names and option lists for the pickers and labels. A list's index is the value that is
 * stored or sent, so the orders must not change. Lists of names are in Japanese for a Japanese
 * device and in English otherwise.
 */
class LanguageProvider(private val context: Context) {
    private val ja = Locale.getDefault().language == "ja"

    private fun texts(japanese: List<String>, english: List<String>) = if (ja) japanese else english

    /**
     * Post languages; languageNames()[i], in its own language, names languageCodes()[i].
     */
    fun languageCodes(): List<String> = LANGUAGE_CODES
    fun getLanguageCodes() = languageCodes()
    fun languageNames(): List<String> = LANGUAGE_CODES.map { Locale(it).getDisplayLanguage(Locale(it)) }
    fun getLanguageNames() = languageNames()

    // The status filter of the Mine prayer list (MainActivity's picker, where "All" follows):
    // the prayer statuses, by ChantItem.prayerStatus.
    fun getLanguages(): List<String> = ChantItem.PrayerStatus.list

    /**
     * Translation targets; getLocalizedNames()[i], in the device's language, names
     * getTranslationLanguageCodes()[i].
     */
    fun getTranslationLanguageCodes(): List<String> = LANGUAGE_CODES
    fun getLocalizedNames(): List<String> = LANGUAGE_CODES.map { Locale(it).displayLanguage }

    /**
     * Countries in the device's language; a user's stored country is the index + 1.
     */
    fun getCountries(): List<String> = COUNTRY_CODES.map { Locale("", it).displayCountry }
    fun countries() = getCountries()
    fun countryNames() = getCountries()

    fun getDivisions(): List<String> = texts(
            listOf("未設定", "壮年部", "婦人部", "男子部", "女子部", "学生部", "未来部"),
            listOf("Not set", "Men's division", "Women's division", "Young men's division", "Young women's division", "Student division", "Future division"))
    fun divisions() = getDivisions()

    // Its one caller fills the gender spinner of the profile form with it.
    fun districts(): List<String> = getGenders()

    // 2, the value of a new user, is "not set".
    fun getGenders(): List<String> = texts(listOf("男性", "女性", "未設定"), listOf("Male", "Female", "Not set"))

    // A group's open status, by OpenStatus.rawValue.
    fun getItems(): List<String> = OpenStatus.getList()

    // Report reasons; the report sends the index + 1.
    val categories: List<String>
        get() = texts(listOf("スパム", "不適切な内容", "嫌がらせ", "その他"), listOf("Spam", "Inappropriate content", "Harassment", "Other"))

    /**
     * Options of the goal settings, in the order of the stored indexes.
     */
    fun publicStatusOptions(): List<String> = OpenStatus.getList()
    fun prayerStatusOptions(): List<String> = ChantItem.PrayerStatus.list
    fun showOnHomeOptions(): List<String> = texts(listOf("表示する", "表示しない"), listOf("Show", "Hide"))
    fun sortByOptions(): List<String> = texts(listOf("作成日", "祈った数", "タイトル"), listOf("Created date", "Prayed count", "Title"))
    // ChantItemPresenter sends the public list's order "ASC" and owner "mine" for index 0.
    fun sortConditionOptions(): List<String> = texts(listOf("昇順", "降順"), listOf("Ascending", "Descending"))
    fun countryFilterOptions(): List<String> = texts(listOf("自分の国のみ", "すべての国"), listOf("My country only", "All countries"))

    companion object {
        private val LANGUAGE_CODES = listOf("ja", "en", "es", "pt", "fr", "de", "it", "zh", "ko")

        // Member states of the United Nations, in the alphabetical order of their UN English names.
        private val COUNTRY_CODES = ("AF AL DZ AD AO AG AR AM AU AT AZ BS BH BD BB BY BE BZ BJ BT BO BA BW BR BN BG BF BI " +
                "CV KH CM CA CF TD CL CN CO KM CG CR CI HR CU CY CZ CD DK DJ DM DO EC EG SV GQ ER EE SZ ET FJ FI FR GA " +
                "GM GE DE GH GR GD GT GN GW GY HT HN HU IS IN ID IR IQ IE IL IT JM JP JO KZ KE KI KW KG LA LV LB LS LR " +
                "LY LI LT LU MG MW MY MV ML MT MH MR MU MX FM MD MC MN ME MA MZ MM NA NR NP NL NZ NI NE NG KP MK NO OM " +
                "PK PW PA PG PY PE PH PL PT QA RO RU RW KN LC VC WS SM ST SA SN RS SC SL SG SK SI SB SO ZA KR SS ES LK " +
                "SD SR SE CH SY TJ TZ TH TL TG TO TT TN TR TM TV UG UA AE GB US UY UZ VU VE VN YE ZM ZW").split(" ")

        /**
         * Short day names in the current locale, Sunday first (index = Calendar.DAY_OF_WEEK - 1).
         */
        fun weekNames(): List<String> {
            return DateFormatSymbols(Locale.getDefault()).shortWeekdays.drop(1)
        }
    }
}

/*
 * Lists peace proposal titles by year in Japanese or English, with a language row on top, and
 * opens the chosen proposal's page in PeaceWebActivity. languageIndex picks the list: it starts
 * from the device language and is replaced by the index tapped in the ActionSheet, after which
 * renderPeaceItems rebuilds every row. Each row is marked from the ids in pref.readPeaceIds, read
 * once per render, and the same snapshot decides the unread flag sent to the web screen.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ImageFrameBinding
import com.selmevo.daimokupro.databinding.LabelBinding
import com.selmevo.daimokupro.databinding.SimpleContainerBinding
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.baoyz.actionsheet.ActionSheet
import com.jakewharton.rxbinding.view.RxView
import java.util.Locale
import java.util.concurrent.TimeUnit

class PeaceActivity : BaseActivity(), ActionSheet.ActionSheetListener {

    override fun getScreenTitle(): String = getString(R.string.PeaceProposal)

    /**
     * 0 shows the Japanese list, and any other value shows the English one, since renderPeaceItems
     * only tests for 0.
     */
    private var languageIndex = 0

    private lateinit var binding: SimpleContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SimpleContainerBinding>(this, R.layout.ui_simple)

        // Only a device language of exactly "ja" starts in Japanese; "en" or "fr", for example,
        // gives 1.
        languageIndex = if (Locale.getDefault().language == "ja") {
            0
        } else {
            1
        }
        renderPeaceItems()
    }

    override fun onRestart() {
        super.onRestart()
        // Rendered again on return so that readPeaceIds is reloaded.
        renderPeaceItems()
    }


    /**
     * Each Triple is id, year and title. Japanese ids run from 1 to 10 and English ids from 101 to
     * 121, so read state for the same year is kept apart per language: 2009 is "10" in Japanese
     * and "112" in English. The Japanese list has no 2010 or 2011 entries.
     */
    private fun buildPeaceItems(japanese:Boolean): List<Triple<String, String, String>> {
        return if (japanese) {
            listOf(
                    Triple("1", "2020",
                            "人類共生の時代へ\n建設の鼓動"),
                    Triple("2", "2019",
                            "平和と軍縮の\n新しき世紀を"),
                    Triple("3", "2018",
                            "人権の世紀へ\n民衆の大河"),
                    Triple("4", "2017",
                            "希望の暁鐘\n青年の大連帯"),
                    Triple("5", "2016",
                            "万人の尊厳\n平和への大道"),
                    Triple("6", "2015",
                            "人道の世紀へ\n誓いの連帯"),
                    Triple("7", "2014",
                            "地球革命へ\n価値創造の万波を"),
                    Triple("8", "2013",
                            "2030年へ\n平和と共生の大潮流"),
                    Triple("9", "2012",
                            "生命尊厳の絆\n輝く世紀を"),
                    Triple("10", "2009",
                            "核兵器廃絶へ\n民衆の大連帯を")

            )
        } else {
            listOf(
                    Triple("101", "2020",
                            "Toward Our Shared Future: Constructing an Era of Human Solidarity"),
                    Triple("102", "2019",
                            "Toward a New Era of Peace and Disarmament: A People-Centered Approach"),
                    Triple("103", "2018",
                            "Toward an Era of Human Rights: Building a People’s Movement"),
                    Triple("104", "2017",
                            "The Global Solidarity of Youth: Ushering In a New Era of Hope"),
                    Triple("105", "2016",
                            "Universal Respect for Human Dignity: The Great Path to Peace"),
                    Triple("106", "2015",
                            "A Shared Pledge for a More Humane Future: To Eliminate Misery from the Earth"),
                    Triple("107", "2014",
                            "Value Creation for Global Change: Building Resilient and Sustainable Societies"),
                    Triple("108", "2013",
                            "Compassion, Wisdom and Courage: Building a Global Society of Peace and Creative Coexistence"),
                    Triple("109", "2012",
                            "Human Security and Sustainability: Sharing Reverence for the Dignity of Life"),
                    Triple("110", "2011",
                            "Toward a World of Dignity for All: The Triumph of the Creative Life"),
                    Triple("111", "2010",
                            "Toward a New Era of Value Creation"),
                    Triple("112", "2009",
                            "Toward Humanitarian Competition: A New Current in History"),
                    Triple("113", "2008",
                            "Humanizing Religion, Creating Peace"),
                    Triple("114", "2007",
                            "Restoring the Human Connection: The First Step to Global Peace"),
                    Triple("115", "2006",
                            "A New Era of the People: Forging a Global Network of Robust Individuals"),
                    Triple("116", "2005",
                            "Toward a New Era of Dialogue: Humanism Explored"),
                    Triple("117", "2004",
                            "Inner Transformation: Creating a Global Groundswell for Peace"),
                    Triple("118", "2003",
                            "A Global Ethic of Coexistence: Toward a “Life-Sized” Paradigm for Our Age"),
                    Triple("119", "2002",
                            "The Humanism of the Middle Way: Dawn of a Global Civilization"),
                    Triple("120", "2001",
                            "Creating and Sustaining a Century of Life: Challenges for a New Era"),
                    Triple("121", "2000",
                            "Peace through Dialogue: A Time to Talk")

            )
        }
    }

    private fun renderPeaceItems() {

        val japanese = languageIndex == 0

        // Clears the old rows first, since this runs again on restart and after a language change.
        binding.container.removeAllViews()
        // Read once here, and the click handlers below use this snapshot, so a proposal marked
        // read elsewhere is not seen until the next render.
        val readIds = pref.readPeaceIds
        for ((i, peaceItem) in buildPeaceItems(japanese).withIndex()) {

            // The language row is added only before the first proposal, so it sits at the top of
            // the list.
            if (i == 0) {
                // Lang
                val langView = LayoutInflater.from(this)
                        .inflate(R.layout.item_lang, binding.container, false)
                // The !! throws if item_lang has no binding. The inner container then gets a
                // listener that does nothing, while the language sheet is wired to the row's root
                // view.
                val langBinding = DataBindingUtil.bind<LabelBinding>(langView)!!

                // Ignore click
                langBinding.container.setOnClickListener(ClickIgnorer)

                // Set label
                langBinding.lang.text = if (japanese) {
                    getString(R.string.Lang_ja)
                } else {
                    getString(R.string.Lang_en)
                }

                // Register click
                RxView.clicks(langView)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe( {
                            // throttleFirst lets at most one tap per second open the sheet.
                            showLanguageDialog()
                        }, LangItemErrorIgnorer)

                binding.container.addView(langView)
            }
            // Peace proposal item
            val view = LayoutInflater.from(this)
                    .inflate(R.layout.item_peace, binding.container, false)
            val peaceItemBinding = DataBindingUtil.bind<ImageFrameBinding>(view)!!
            // The year string is bound as iconUrl, and the layout decides how it is shown.
            peaceItemBinding.iconUrl = peaceItem.second
            peaceItemBinding.name = peaceItem.third
            // True when this id is already in readPeaceIds, and it drives the row's selected
            // state.
            val unread = readIds.contains(peaceItem.first)
            peaceItemBinding.selected = unread

            val lang = if (japanese) "ja" else "en"

            // Register click
            RxView.clicks(view)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe( {
                        // Formats the peace_proposal_url resource with the language code and year,
                        // e.g. "en" and "2019", and appends the result to config.apiBaseUrl.
                        val url = config.apiBaseUrl + getString(R.string.peace_proposal_url, lang, peaceItem.second)
                        startActivity(Intent(this, PeaceWebActivity::class.java).apply {
                            putExtra(PeaceWebActivity.urlExtraKey1, url)
                            putExtra(PeaceWebActivity.idExtraKey1, peaceItem.first)
                            // Passes true when the id was absent from the snapshot taken at render
                            // time.
                            putExtra(PeaceWebActivity.unreadExtraKey1, !readIds.contains(peaceItem.first))
                        })
                    }, PeaceItemErrorIgnorer)


            binding.container.addView(view)
        }
    }

    private fun showLanguageDialog() {
        val items = ArrayList<String>()
        items.addAll(LanguageProvider(this).languageNames())
        items.add(getString(R.string.All))
        val builder = ActionSheet.createBuilder(this, supportFragmentManager)
        builder.setCancelButtonTitle(getString(R.string.Cancel))
        // The sheet offers two buttons, Japanese then English, so which is 0 or 1, matching what
        // languageIndex means.
        builder.setOtherButtonTitles(getString(R.string.Lang_ja), getString(R.string.Lang_en))
        // Tapping outside dismisses the sheet, and only onOtherButtonClick changes the language.
        builder.setCancelableOnTouchOutside(true)
        builder.setListener(this)
        builder.show()
    }

    /**
     * Stores the tapped button index and redraws: 1 switches to English, 0 to Japanese.
     */
    override fun onOtherButtonClick(dialog: ActionSheet?, which: Int) {
        languageIndex = which
        renderPeaceItems()
    }

    /**
     * Dismissal needs no handling, and cancelling leaves languageIndex as it was.
     */
    override fun onDismiss(dialog: ActionSheet?, isCanceled: Boolean) {
    }

}

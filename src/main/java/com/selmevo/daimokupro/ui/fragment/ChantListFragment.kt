/*
 * Shows a paged list of chant items for either the user or a group, and routes each cell action to
 * a screen or to a view model call. newInstance packs a type code and an optional id into the
 * arguments. onCreate reads them back into listType and idArg, which then choose the view model
 * and the adapter's settings. The adapter's click streams drive opening a chant, toggling pray or
 * share through mViewModel, opening comments, and translating, which only premium users can reach.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.ChantAdapter
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.GoalDetailActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.PrayerListViewModel
import rx.functions.Action1

class ChantListFragment: PagedListFragment<ChantItem>() {
    //-----------------------
    //Properties
    //-----------------------
    enum class ListType(val code: Int) {
        User(0),
        Group(1);

        companion object {
            /**
             * Any code that matches no entry falls back to User, so code 5, or a missing argument
             * read as 0, both give User.
             */
            fun fromCode(code: Int): ListType {
                for(type in ListType.values()) {
                    if(type.code == code) return type
                }
                return User
            }
        }
    }

    companion object factory {
        private const val TYPE_ARG_KEY = "arg_type"
        val typeArgKey: String get() = TYPE_ARG_KEY
        private const val ID_ARG_KEY = "arg_id"
        val idArgKey: String get() = ID_ARG_KEY

        /**
         * type is a ListType code; a null id is stored as is and later read back as an empty
         * string.
         */
        fun newInstance(type: Int, id: String?): ChantListFragment {
            return ChantListFragment().apply {
                val bundle = Bundle()
                bundle.putInt(typeArgKey, type)
                bundle.putString(idArgKey, id)
                arguments = bundle
            }
        }
    }

    /**
     * Assigned in createPresenter; the pray and share handlers use it, so the presenter must exist
     * before those clicks arrive.
     */
    lateinit var mViewModel: PrayerListViewModel

    private var listType: ListType = ListType.User
    private var idArg: String = ""

    override fun getEmptyImageRes(): Int = R.drawable.img_tuto_variable
    override fun getEmptyTitleRes(): Int = R.string.Others_NoPrayer

    //-----------------------
    //Life cycle
    //-----------------------
    override fun createPresenter(): BaseAdViewModel<ChantItem> {
        // Builds the view model from listType and idArg, so it gives the intended list only after
        // onCreate has filled them from the arguments.
        mViewModel = PrayerListViewModel(activity!!,  listType, idArg)
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment has no arguments bundle; newInstance always supplies
        // one.
        listType = ListType.fromCode(arguments!!.getInt(typeArgKey))
        idArg = arguments?.getString(idArgKey) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(listType == ListType.User){
            /** ユーザーの場合はイメージを表演しない */
            listBinding.emptyImage.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun createAdapter(): ObservableListAdapter<ChantItem> {
        // Only a Group list passes its id to the adapter; the third argument is 0 for Group and 1
        // for User.
        return ChantAdapter(service, if(listType == ListType.Group) idArg else null, if(listType == ListType.Group) 0 else 1).apply {
            // セル選択
            itemClicks.subscribe(Action1 {
                // Each item click emits a pair, and its second element is the chant item sent as
                // JSON. ShowErrorIgnorer drops errors, but in RxJava an error still ends this
                // subscription, so later clicks go unhandled.
                val intent = Intent(this@ChantListFragment.context, GoalShowActivity::class.java).apply {
                    putExtra(GoalShowActivity.chantItemExtraKey, toJson(it.second))
                    if(listType == ListType.Group) {
                        putExtra(GoalShowActivity.groupIdExtraKey, idArg)
                    }
                }
                startActivity(intent)
            }, ShowErrorIgnorer)

            // お祈りボタン
            prayIconClicks.subscribe(Action1 {
                mViewModel.togglePray(it)
            }, UpdateErrorIgnorer)


            // コメントボタン
            commentClicks.subscribe(Action1 {
                // コメント画面へ
                val intent = Intent(this@ChantListFragment.context, GoalDetailActivity::class.java).apply {
                    putExtra(GoalDetailActivity.getChantItemKey(), toJson(it))
                    if(listType == ListType.Group) {
                        putExtra(GoalDetailActivity.getGroupIdKey(), idArg)
                    }
                    putExtra(GoalDetailActivity.getIndexKey(), 1)
                }
                startActivity(intent)
            }, DetailErrorIgnorer )

            // 共有ボタン
            shareClicks.subscribe(Action1 {
                // 共有設定をトグル
                mViewModel.toggleShare(it)
            }, DeleteErrorIgnorer)

            // 翻訳ボタン
            translateClicks.subscribe(Action1 {
                val pref = service.pref
                // Non-premium users are sent to the premium screen, and the translate dialog is
                // not opened.
                if(!pref.isPremium()){
                    // プレミアムプランではない場合
                    val premiumIntent = Intent(requireContext(), PremiumActivity::class.java)
                    startActivity(premiumIntent)
                    return@Action1
                }

                // 翻訳ダイアログ
                val dialog = TranslateDialogFragment.newInstance("ChantItem", it.id.toString())
                // Stores the translated text under the item id in the adapter's translations map,
                // then redraws every cell so the text appears.
                dialog.resultSubject.subscribe(Action1 { result ->
                    // 翻訳済み文字列登録
                    translations[it.id] = result

                    // セルを再描画
                    notifyDataSetChanged()
                }, TagErrorIgnorer)
                dialog.show(requireActivity().supportFragmentManager, "")

            }, PremiumErrorIgnorer)
        }
    }
}

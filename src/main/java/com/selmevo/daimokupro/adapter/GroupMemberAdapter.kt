/*
 * Feeds group members into a list that also carries ad rows, hides the viewer's own row in every
 * mode but MANAGE, and turns taps and checkbox changes into events. The mode passed at
 * construction decides both the view type of each row and which controls onBindViewHolder wires
 * up. Listeners read the events through onMemberClick and onMemberChecked, and a subscriber only
 * sees events sent after it subscribes.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderMemberBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.GroupMember
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.fragment.MemberListFragment
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.MemberViewHolder
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding.view.RxView

class GroupMemberAdapter(private val mode: MemberListFragment.MemberListMode, private val myId: String, service: DaimokuService)
    : AdsListAdapter<GroupMember, MemberViewHolder>(GroupMember::class.java, MemberViewHolder::class.java, service) {

    /**
     * Callers see this as an Observable, but it is created as a PublishSubject that
     * onBindViewHolder casts back in order to emit; onMemberChecked works the same way.
     */
    val onMemberClick: Observable<GroupMember> = PublishSubject.create()
    val onMemberChecked: Observable<GroupMember> = PublishSubject.create()

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Ad rows keep the base type. In MANAGE mode every row keeps it, so the viewer's own row
        // stays visible there.
        if (mode != MemberListFragment.MemberListMode.MANAGE && type != TYPE_ADS && type != TYPE_ADMOB) {
            return if (myId == (getItem(position).user?.id ?: "")) TYPE_EMPTY else TYPE_ITEM
        }
        return type
    }

    override fun getItemKey(position: Int): String? {
        return getItem(position).user?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is MemberViewHolder) {
            return
        }

        val item = getItem(position)
        val binding = holder.binding as ViewholderMemberBinding

        when (mode) {
            MemberListFragment.MemberListMode.List,
            MemberListFragment.MemberListMode.MANAGE -> {
                binding.isExpanded = true
                // throttleFirst passes the first click and drops further clicks for one second, so
                // a double tap emits only once.
                RxView.clicks(binding.buttonPrayed.button).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            // An unselected row that belongs to the viewer shows an error toast
                            // and emits nothing. Other unselected rows play the icon animation
                            // first, and rows that are already selected emit without any
                            // animation.
                            if (!item.user!!.selected) {
                                if (item.user!!.id == myId) {
                                    toast(holder.itemView.context, holder.itemView.context.getString(R.string.Home_PrayedYourselfError))
                                    return@subscribe
                                }

                                binding.buttonPrayed.icon.playAnimation()
                            }
                            (onMemberClick as PublishSubject<GroupMember>).onNext(item)
                        }
            }

            MemberListFragment.MemberListMode.GRANT -> {
                binding.isSelected = true
                binding.checkBox.setOnCheckedChangeListener { _, _ ->
                    (onMemberChecked as PublishSubject<GroupMember>).onNext(item)
                }
            }

            MemberListFragment.MemberListMode.DELETE -> {
                binding.isSelected = true
                // The item is emitted after the role check, so a role-1 member is still reported
                // even though its box is reset.
                binding.checkBox.setOnCheckedChangeListener { buttonView, _ ->
                    // members with role 1 are always unchecked again
                    if (item.userRole == 1) {
                        buttonView.isChecked = false
                    }
                    (onMemberChecked as PublishSubject<GroupMember>).onNext(item)
                }
            }
        }
    }

}

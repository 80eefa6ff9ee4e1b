/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method describes one request:
 * the annotation gives the verb and a relative path, `@Path` fills a `{placeholder}`, `@Query`
 * adds URL parameters, and `@Body` or `@Part` supplies the payload. Methods that return `Call` are
 * run by the caller through `execute` or `enqueue`, and each `Call` runs once. Methods that return
 * `rx.Single` send their request when the `Single` is subscribed. The list endpoints all take the
 * same `page`/`limit` pair, and the companion object holds values for that pair.
 */
package com.selmevo.daimokupro.model

import com.selmevo.daimokupro.model.resource.ChatRoom
import com.selmevo.daimokupro.model.resource.CurrentPrayer
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.FriendSubmit
import com.selmevo.daimokupro.model.resource.GroupChantRecord
import com.selmevo.daimokupro.model.resource.GroupMember
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.model.resource.Notification
import com.selmevo.daimokupro.model.resource.Pray
import com.selmevo.daimokupro.model.resource.Share
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.TimelineComment
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.resource.realm.MonthlyChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.model.response.AuthResponse
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.response.FriendResponse
import com.selmevo.daimokupro.model.response.HomeCountResponse
import com.selmevo.daimokupro.model.response.JournalResponse
import com.selmevo.daimokupro.model.response.TranslateResponse
import com.selmevo.daimokupro.model.response.UnjoinedResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Single

/**
 * Retrofit builds the implementation from these annotations, so each signature is the whole
 * contract. Paths have no leading slash, so they are resolved under the base URL's path. Switching
 * a method between `Call` and `Single` changes how every caller has to run it.
 */
interface DaimokuApi {

    /**
     * These are paging values for the list endpoints below. A caller that starts at `START_PAGE`
     * and steps by one asks for `page=1&limit=20`, then `page=2&limit=20`, and so on.
     */
    companion object {
        val START_PAGE: Int = 1
        val NUMBER_OF_PAGE: Int = 20
    }

    // user
    @POST("v4/users/sign_in")
    fun login(@Body body: RequestBody): Call<Any>
    /**
     * A `RequestBody` parameter skips the converter, so the caller must build the exact bytes and
     * content type. The reply is decoded into `AuthResponse`, the same as for `signIn` and
     * `signUp`.
     */
    @POST("v4/users/sign_in_with_google")
    fun signInWithGoogle(@Body body: RequestBody): Single<AuthResponse>
    /**
     * This sends the same POST to `v4/users/sign_in` as `login` above. `login` returns an untyped
     * `Call`, while this method decodes into `AuthResponse` and runs on subscription.
     */
    @POST("v4/users/sign_in")
    fun signIn(@Body body: RequestBody): Single<AuthResponse>
    @POST("v4/users/sign_up")
    fun signUp(@Body body: RequestBody): Single<AuthResponse>
    /**
     * The result type is `Any`, so the body comes back as whatever generic structure the converter
     * produces, not as a model class.
     */
    @GET("v4/notification_settings/mine")
    fun getNotification(): Call<Any>
    /**
     * Retrofit URL-encodes path values, so a slash inside `id` becomes `%2F` instead of starting a
     * new path segment.
     */
    @PUT("v4/notification_settings/{id}")
    fun updateNotification(@Path("id") id: String, @Body body: RequestBody): Single<BaseResponse>
    /**
     * `updateFirebaseToken` and `updateAccount` send an identical PUT to `v4/users/{id}`. Only the
     * body the caller builds decides which fields change.
     */
    @PUT("v4/users/{id}")
    fun updateFirebaseToken(@Path("id") id: String, @Body body: RequestBody): Single<AuthResponse>
    @PUT("v4/users/{id}")
    fun updateAccount(@Path("id") id: String, @Body body: RequestBody): Single<AuthResponse>
    /**
     * These friend-request actions take the `friend_submit` id in the path. Accept and cancel
     * decode a `FriendResponse`, while ignore returns only a `BaseResponse`.
     */
    @POST("v4/friend_submits/{id}/accept")
    fun acceptMyReceivedRequest(@Path("id") id: String): Single<FriendResponse>
    @POST("v4/friend_submits/{id}/cancel")
    fun cancelMyRequest(@Path("id") id: String): Single<FriendResponse>
    @POST("v4/friend_submits/{id}/ignore")
    fun ignoreMyReceivedRequest(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/friend_submits")
    fun sendMyRequests(@Body body: RequestBody): Single<FriendResponse>
    @GET("v4/homes/numbers")
    fun getHomeNumbers(): Single<HomeCountResponse>
    /**
     * The return type is nullable, so Kotlin callers must handle null before executing. Kotlin
     * callers that leave out `blockableType` send `blockable_type=User`.
     */
    @GET("v4/blocks/mine")
    fun getMyBlocking(@Query("page") page: Int,
                      @Query("limit") limit: Int,
                      @Query("blockable_type") blockableType: String = "User"): Call<List<User>>?
    @GET("v4/users/friends")
    fun getMyFriends(@Query("page") page: Int,
                     @Query("limit") limit: Int,
                     @Query("query") query: String? = null): Call<List<User>>
    @GET("v4/users/{id}/friends")
    fun getOthersFriends(@Path("id") userId: String,
                         @Query("page") page: Int,
                         @Query("limit") limit: Int): Call<List<User>>
    /**
     * This takes no id, while `getUserInfo` below names the user in the path. Both decode into
     * `User`.
     */
    @GET("v4/users/detail")
    fun getUserDetailInfo(): Call<User>
    /**
     * This uses the `requesting` list, while the next method reads `requested`. Both are paged and
     * decode into `FriendSubmit`.
     */
    @GET("v4/friend_submits/requesting")
    fun getMyRequests(@Query("page") page: Int,
                      @Query("limit") limit: Int): Call<List<FriendSubmit>>
    @GET("v4/friend_submits/requested")
    fun getMyReceivedRequests(@Query("page") page: Int,
                              @Query("limit") limit: Int): Call<List<FriendSubmit>>
    /**
     * The path placeholder here is `{user_id}`, not `{id}`. The annotation name must match the
     * placeholder exactly or Retrofit rejects the method.
     */
    @GET("v4/users/{user_id}/detail")
    fun getUserInfo(@Path("user_id") userId: String): Call<User>
    /**
     * `block` and `unblock` are separate POSTs rather than one toggle, so the caller picks the one
     * that matches the current state.
     */
    @POST("v4/users/{id}/block")
    fun block(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/users/{id}/unblock")
    fun unblock(@Path("id") id: String): Single<BaseResponse>
    /**
     * `report` differs from `block` only by its body, which the caller builds.
     */
    @POST("v4/users/{id}/report")
    fun report(@Path("id") id: String, @Body body: RequestBody): Single<BaseResponse>
    /**
     * This DELETE removes the user resource named by `id`. The reply is only a `BaseResponse`.
     */
    @DELETE("v4/users/{id}")
    fun deleteAccount(@Path("id") id: String): Single<BaseResponse>
    @Multipart
    @POST("v4/users/upload_profile_icon")
    fun updateIcon(@Part file: MultipartBody.Part): Single<BaseResponse>
    /**
     * This list is unpaged and decodes into `Block`, while `getMyBlocking` is paged and decodes
     * into `User`. Both default `blockable_type` to `"User"`.
     */
    @GET("v4/blocks")
    fun getBlocks(@Query("blockable_type") blockableType: String = "User"): Call<List<Block>>
    /**
     * This is the only user lookup on `v5` here, and it decodes into `Me` rather than `User`.
     */
    @GET("v5/users/{user_id}")
    fun syncMyInfo(@Path("user_id") userId: String): Call<Me>
    /**
     * When `query` is null it is left out, so calling with only page and limit lists users without
     * a search filter.
     */
    @GET("v4/users")
    fun getUserLists(@Query("page") page: Int,
                     @Query("limit") limit: Int,
                     @Query("query") query: String? = null): Call<List<User>>
    /**
     * The user to unfriend goes in the body, not the path, unlike `block` or `pray`.
     */
    @POST("v4/users/unfriend")
    fun unFriend(@Body body: RequestBody): Single<BaseResponse>
    @POST("v4/users/connect_with_google")
    fun connectWithGoogle(@Body body: RequestBody): Single<BaseResponse>
    /**
     * Like `connectWithGoogle`, this sends a caller-built body and reads back only a
     * `BaseResponse`.
     */
    @POST("v4/users/connect_other_provider")
    fun connectOtherProvider(@Body body: RequestBody): Single<BaseResponse>
    /**
     * This is an unpaged GET that decodes every returned entry into `BanUser`.
     */
    @GET("v4/banusers")
    fun getBans(): Call<List<BanUser>>
    /**
     * These `pray`/`unpray` calls target a user. The chant-item and group-chant-item versions
     * further down use their own paths.
     */
    @POST("v4/users/{id}/pray")
    fun pray(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/users/{id}/unpray")
    fun unPray(@Path("id") id: String): Single<BaseResponse>

    // notification

    @GET("v4/notifications")
    fun getMyNotification(@Query("page") page: Int,
                          @Query("limit") limit: Int): Call<List<Notification>>

    // translate
    @POST("v5/translates")
    fun translate(@Body body: RequestBody): Single<TranslateResponse>

    // timeline
    @GET("v4/users/{id}/timelines")
    fun getTimelinesByUser(@Path("id") id: String, @Query("page") page: Int,
                           @Query("limit") limit: Int): Call<List<Timeline>>
    /**
     * New timeline posts go to `v5` and return the created `Timeline`. `uploadTimelineImage` needs
     * a timeline id, so an image for a new post can only be sent after this call returns one.
     */
    @POST("v5/timelines")
    fun postTimeline(@Body body: RequestBody): Call<Timeline>
    /**
     * Editing uses `v5`, while deleting, reporting and applause below stay on `v4` paths.
     */
    @PUT("v5/timelines/{id}")
    fun editTimeline(@Path("id") id: String, @Body body: RequestBody): Call<Timeline>
    /**
     * `Single<BaseResponse>` reports success or failure, but gives no updated `Timeline` to
     * refresh from.
     */
    @DELETE("v4/timelines/{id}")
    fun deleteTimelineItem(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/timelines/{id}/report")
    fun reportTimelineItem(@Path("id") id: String, @Body body: RequestBody): Single<BaseResponse>
    /**
     * `applause` and `unApplause` are two endpoints, not a toggle, so callers must choose based on
     * the item's current state.
     */
    @POST("v4/timelines/{id}/applause")
    fun applause(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/timelines/{id}/unapplause")
    fun unApplause(@Path("id") id: String): Single<BaseResponse>
    /**
     * Comments for a timeline item are paged with the same `page`/`limit` pair as the other lists.
     */
    @GET("v4/timelines/{id}/comments")
    fun getCommentsByItem(@Path("id") id: String,
                          @Query("page") page: Int,
                          @Query("limit") limit: Int): Call<List<TimelineComment>>
    /**
     * The image part must carry its own field name, as with `updateIcon`. The timeline id goes in
     * the path.
     */
    @Multipart
    @POST("v4/timelines/{id}/upload_timeline_image")
    fun uploadTimelineImage(@Path("id") id: String, @Part part: MultipartBody.Part): Single<BaseResponse>
    /**
     * `category` is nullable. `getTimelines(null, "en", 1, 20)` requests
     * `v5/timelines?lang=en&page=1&limit=20` with no category filter, while `lang` must always be
     * supplied.
     */
    @GET("v5/timelines")
    fun getTimelines(
        @Query("category") category: Int?,
        @Query("lang") language: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Call<List<Timeline>>
    /**
     * The friends feed takes no language or category, only paging.
     */
    @GET("v5/timelines/friends")
    fun getFriendsTimelines(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Call<List<Timeline>>
    /**
     * This fetches one timeline by id from `v4`, while the list and create calls use `v5`.
     */
    @GET("v4/timelines/{id}")
    fun getTimelineInfo(@Path("id") id: String): Call<Timeline>

    // total_target
    @GET("v4/total_targets")
    fun getTotalTargets(@Query("page") page: Int,
                        @Query("limit") limit: Int): Call<List<TotalTarget>>
    /**
     * Create and edit both return the resulting `TotalTarget` through a `Call`, so the caller gets
     * the saved object back.
     */
    @POST("v4/total_targets")
    fun createTotalTarget(@Body body: RequestBody): Call<TotalTarget>
    @PUT("v4/total_targets/{id}")
    fun editTotalTarget(@Path("id") id: String, @Body body: RequestBody): Call<TotalTarget>
    /**
     * Delete returns only a `BaseResponse`, not the removed target.
     */
    @DELETE("v4/total_targets/{id}")
    fun deleteTotalTarget(@Path("id") id: String): Single<BaseResponse>
    /**
     * This POST has no body or id, so it acts on all targets at once.
     */
    @POST("v4/total_targets/unset_all")
    fun unsetAllTargets(): Single<BaseResponse>

    // activity
    @GET("v1/activities")
    fun getActivities(): Single<BaseResponse>
    /**
     * Activities use `v1`. Both calls here return `BaseResponse`, so no activity model is decoded.
     */
    @POST("v1/activities")
    fun createActivity(@Body body: RequestBody): Single<BaseResponse>

    // comment
    @POST("v4/comments")
    fun commentChantItem(@Body body: RequestBody): Single<BaseResponse>
    /**
     * `commentChantItem` and `commentTimeline` post to the same `v4/comments`. Only the body tells
     * the server what is being commented on.
     */
    @POST("v4/comments")
    fun commentTimeline(@Body body: RequestBody): Single<BaseResponse>
    /**
     * Comment edit and delete are addressed by the comment id, not by the item the comment belongs
     * to.
     */
    @DELETE("v4/comments/{id}")
    fun deleteComment(@Path("id") id: String): Single<BaseResponse>
    @PUT("v4/comments/{id}")
    fun editComment(@Path("id") id: String, @Body body: RequestBody): Single<BaseResponse>
    /**
     * Comment applause follows the same two-endpoint pattern as timeline applause.
     */
    @POST("v4/comments/{id}/applause")
    fun applauseComment(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/comments/{id}/unapplause")
    fun unApplauseComment(@Path("id") id: String): Single<BaseResponse>

    // journal
    @GET("v4/journals")
    fun getJournals(): Call<List<Journal>>
    /**
     * Deleting and editing a journal decode a `JournalResponse`, while `createJournal` returns the
     * new `Journal` through a `Call`.
     */
    @DELETE("v4/journals/{id}")
    fun deleteJournal(@Path("id") id: String): Single<JournalResponse>
    /**
     * The reply is decoded into `Journal`, so the caller gets the created entry, including any
     * server-assigned id, only from this call's result.
     */
    @POST("v4/journals")
    fun createJournal(@Body body: RequestBody): Call<Journal>
    @PUT("v4/journals/{id}")
    fun editJournal(@Path("id") id: String, @Body body: RequestBody): Single<JournalResponse>

    // chant record

    @POST("v5/chant_records")
    fun createChantRecord(@Body body: RequestBody): Call<ChantRecord>
    /**
     * Chant record create, edit and delete use `v5`. `getMyChantRecord` reads an unpaged list from
     * `v4`.
     */
    @DELETE("v5/chant_records/{id}")
    fun deleteChantRecord(@Path("id") id: String): Single<BaseResponse>
    @PUT("v5/chant_records/{id}")
    fun editChantRecord(@Path("id") id: String, @Body body: RequestBody): Call<ChantRecord>
    @GET("v4/chant_records/mine")
    fun getMyChantRecord(): Call<List<ChantRecord>>
    /**
     * This single-record lookup uses `v1` and returns a generic `BaseResponse` rather than a
     * `ChantRecord`.
     */
    @GET("v1/chant_records/{id}")
    fun getChantRecordInfo(@Path("id") id: String): Single<BaseResponse>
    /**
     * The `HashMap` body goes through the Retrofit instance's converter, unlike the prebuilt
     * `RequestBody` bodies. The reply is the list of records created.
     */
    @POST("v4/chant_records/bulk")
    fun createBulkRecords(@Body body: HashMap<String, Any>):Call<List<ChantRecord>>

    // chat room

    @GET("v1/chat_rooms")
    fun getChatRooms(@Query("page") page: Int,
                     @Query("limit") limit: Int,
                     @Query("query") query: String? = null): Call<List<ChatRoom>>
    /**
     * Chat rooms use `v1`. Creating and deleting them return only `BaseResponse`.
     */
    @POST("v1/chat_rooms")
    fun createChatRoom(@Body body: RequestBody): Single<BaseResponse>
    @DELETE("v1/chat_rooms/{id}")
    fun deleteChatRoom(@Path("id") id: String): Single<BaseResponse>
    // message

    @GET("v1/messages")
    fun getMessageList(@Query("page") page: Int,
                       @Query("limit") limit: Int,
                       @Query("parent_object_type") parentObjectType: String,
                       @Query("parent_object_id") parentObjectId: String): Single<BaseResponse>
    /**
     * Messages are listed per parent through the required `parent_object_type` and
     * `parent_object_id` query pair. Create and delete return only `BaseResponse`.
     */
    @POST("v1/messages")
    fun createMessage(@Body body: RequestBody): Single<BaseResponse>
    @DELETE("v1/messages/{id}")
    fun deleteMessage(@Path("id") id: String): Single<BaseResponse>

    // chant item

    @GET("v4/chant_items/{id}")
    fun getChantItems(@Path("id") id: String): Call<ChantItem>
    /**
     * This home list uses `v1`, while the other chant-item lists use `v4`.
     */
    @GET("v1/chant_items/home")
    fun getHomeChantItems(@Query("page") page: Int,
                          @Query("limit") limit: Int): Call<List<ChantItem>>
    /**
     * A null `prayerStatus` drops the `prayer_status` filter, so all of the user's items are paged
     * through.
     */
    @GET("v4/chant_items/mine")
    fun getMyChantItems(@Query("page") page: Int,
                        @Query("limit") limit: Int,
                        @Query("prayer_status") prayerStatus: Int? = null): Call<List<ChantItem>>
    /**
     * The user id goes in the path. Paging is the same as for the caller's own items.
     */
    @GET("v4/users/{id}/chant_items")
    fun getOthersChantItems(@Path("id") userId: String,
                            @Query("page") page: Int,
                            @Query("limit") limit: Int): Call<List<ChantItem>>

    /**
     * Create and edit return the saved `ChantItem`. Delete returns only `BaseResponse`.
     */
    @POST("v4/chant_items")
    fun createChantItem(@Body body: RequestBody): Call<ChantItem>
    @PUT("v4/chant_items/{id}")
    fun editChantItem(@Path("id") id: String, @Body body: RequestBody): Call<ChantItem>
    @DELETE("v4/chant_items/{id}")
    fun deleteChantItem(@Path("id") id: String): Single<BaseResponse>

    // cttd conversation

    @GET("v4/chant_items/{id}/comments")
    fun getCommentsFor(@Path("id") id: String,
                       @Query("page") page: Int,
                       @Query("limit") limit: Int): Call<List<TimelineComment>>

    // shodai
    @POST("v4/current_prayers")
    fun createCurrentPrayer() : Single<BaseResponse>

    /**
     * This DELETE takes no id and matches `createCurrentPrayer`, which also takes no arguments.
     */
    @DELETE("v4/current_prayers")
    fun deleteCurrentPrayer() : Single<BaseResponse>

    /**
     * A single current prayer is read from `v1` as a generic `BaseResponse`. The paged list below
     * comes from `v4` as `CurrentPrayer` entries.
     */
    @GET("v1/current_prayers/{id}")
    fun getCurrentPrayer(@Path("id") id: String): Single<BaseResponse>
    @GET("v4/current_prayers")
    fun getCurrentPrayers(@Query("page") page: Int,
        @Query("limit") limit: Int): Call<List<CurrentPrayer>>

    // daily_target
    @POST("v1/daily_targets")
    fun createDailyTarget(@Body body: RequestBody) : Single<BaseResponse>

    /**
     * Daily targets use `v1`, and every call returns `BaseResponse`, even the paged list at
     * `getDailyTargets`.
     */
    @PUT("v1/daily_targets/{id}")
    fun editDailyTarget(@Path("id") id: String, @Body body: RequestBody) : Single<BaseResponse>

    @DELETE("v1/daily_targets/{id}")
    fun deleteDailyTarget(@Path("id") id: String) : Single<BaseResponse>

    @GET("v1/daily_targets/mine")
    fun getDailyTargets(@Query("page") page: Int,
                       @Query("limit") limit: Int) : Single<BaseResponse>

    // chant_item_conversations
    @GET("v4/chant_items/public")
    fun getPublicChantItems(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("country_order") country_order: String,
        @Query("date_order") date_order: String,
        @Query("query") query: String? = null): Call<List<ChantItem>>

    /**
     * This friends list is paged, with no ordering or search parameters, unlike
     * `getPublicChantItems`.
     */
    @GET("v4/chant_items/friends")
    fun getFriendChantItems(
        @Query("page") page: Int,
        @Query("limit") limit: Int): Call<List<ChantItem>>

    /**
     * Praying and sharing users are paged per chant item and decode into `Pray` and `Share`.
     */
    @GET("v4/chant_items/{id}/praying_users")
    fun getPrayingUsersFor(@Path("id") id: String,
                           @Query("page") page: Int,
                           @Query("limit") limit: Int): Call<List<Pray>>

    @GET("v4/chant_items/{id}/sharing_users")
    fun getSharingUsersFor(@Path("id") id: String,
                           @Query("page") page: Int,
                           @Query("limit") limit: Int): Call<List<Share>>

    /**
     * Each of pray, unpray, share and unshare is its own POST, so callers must track which state
     * an item is in.
     */
    @POST("v4/chant_items/{id}/pray")
    fun prayChantItem(@Path("id") id: String): Single<BaseResponse>

    @POST("v4/chant_items/{id}/unpray")
    fun unPrayChantItem(@Path("id") id: String): Single<BaseResponse>

    @POST("v4/chant_items/{id}/share")
    fun shareChantItem(@Path("id") id: String): Single<BaseResponse>

    @POST("v4/chant_items/{id}/unshare")
    fun unShareChantItem(@Path("id") id: String): Single<BaseResponse>

    // daimoku_group

    @POST("v4/domei_shodais")
    fun createDaimokuGroup(@Body body: RequestBody): Call<DomeiShodaiGroup>
    /**
     * Reading a group uses `v5`, while create, edit and delete use `v4`.
     */
    @GET("v5/domei_shodais/{id}")
    fun getDaimokuGroupInfo(@Path("id") id: String): Call<DomeiShodaiGroup>
    @GET("v5/domei_shodais/mine")
    fun getMyGroups(@Query("page") page: Int,
                             @Query("limit") limit: Int): Call<List<DomeiShodaiGroup>>
    @GET("v5/users/{id}/domei_shodais")
    fun getOthersDaimokuGroups(@Path("id") userId: String,
                               @Query("page") page: Int,
                               @Query("limit") limit: Int): Call<List<DomeiShodaiGroup>>
    /**
     * A null `query` lists public groups without a search filter.
     */
    @GET("v5/domei_shodais/public")
    fun getPublicGroups(@Query("page") page: Int,
                        @Query("limit") limit: Int,
                        @Query("query") query: String? = null): Call<List<DomeiShodaiGroup>>
    @PUT("v4/domei_shodais/{id}")
    fun editDaimokuGroup(@Path("id") id: String, @Body body: RequestBody): Single<BaseResponse>
    @DELETE("v4/domei_shodais/{id}")
    fun deleteDaimokuGroup(@Path("id") id: String): Single<BaseResponse>
    /**
     * Members are paged, with an optional search `query` that is omitted when null.
     */
    @GET("v4/domei_shodais/{id}/members")
    fun getGroupMember(@Path("id") id: String,
                       @Query("page") page: Int,
                       @Query("limit") limit: Int,
                       @Query("query") query: String? = null): Call<List<GroupMember>>
    /**
     * `start_date` and `end_date` are `Long` values, sent as decimal text. The caller decides
     * their unit and must use the same one for the summary call.
     */
    @GET("v4/domei_shodai_chant_records")
    fun getGroupChantRecord(@Query("domei_shodai_id") domeiShodaiId: String,
                            @Query("start_date") startDate: Long,
                            @Query("end_date") endDate: Long): Call<List<GroupChantRecord>>
    /**
     * This takes the same three parameters as the record list but decodes into one
     * `MonthlyChantRecord`.
     */
    @GET("v4/domei_shodai_chant_records/summary")
    fun getGroupChantRecordSummary(@Query("domei_shodai_id") domeiShodaiId: String,
                                   @Query("start_date") startDate: Long,
                                   @Query("end_date") endDate: Long): Call<MonthlyChantRecord>
    @POST("v4/domei_shodai_chant_records")
    fun createGroupChantRecord(@Body body: RequestBody): Single<BaseResponse>
    /**
     * Unjoined friends come back as a plain `User` list, while unjoined public users below are
     * wrapped in `UnjoinedResponse`.
     */
    @GET("v4/domei_shodais/{id}/unjoined_friends")
    fun getUnjoinedFriends(@Path("id") domeiShodaiId: String,
                           @Query("page") page: Int,
                           @Query("limit") limit: Int,
                           @Query("query") query: String? = null): Call<List<User>>
    @GET("v4/domei_shodais/{id}/unjoined_public_users")
    fun getUnjoinedUsers(@Path("id") domeiShodaiId: String,
                    @Query("page") page: Int,
                    @Query("limit") limit: Int,
                    @Query("query") query: String? = null): Single<UnjoinedResponse>
    /**
     * `join` and `leave` take only the group id in the path and send no body.
     */
    @POST("v4/domei_shodais/{id}/join")
    fun joinDaimokuGroup(@Path("id") domeiShodaiId: String): Single<BaseResponse>
    @POST("v4/domei_shodais/{id}/leave")
    fun leaveDaimokuGroup(@Path("id") domeiShodaiId: String): Single<BaseResponse>
    /**
     * The icon part must carry its own field name, as with the other multipart uploads.
     */
    @Multipart
    @POST("v4/domei_shodais/{id}/upload_icon")
    fun uploadGroupIcon(@Path("id") domeiShodaiId: String, @Part file: MultipartBody.Part): Single<BaseResponse>
    /**
     * Adding members sends a prebuilt `RequestBody`, while `delegateAdminRole` and
     * `removeMembersFromGroup` send a converter-serialized map and return an untyped result.
     */
    @POST("v4/domei_shodais/{id}/add_member")
    fun addUserIntoDaimokuGroup(@Path("id") domeiShodaiId: String, @Body body: RequestBody): Single<BaseResponse>
    @POST("v4/domei_shodais/{id}/add_admin")
    fun delegateAdminRole(@Path("id") domeiShodaiId: String, @Body body: HashMap<String, Any>): Single<Any>
    @POST("v4/domei_shodais/{id}/remove")
    fun removeMembersFromGroup(@Path("id") domeiShodaiId: String, @Body body: HashMap<String, Any>): Single<Any>

    // group share

    @POST("v4/group_chant_items")
    fun createGroupChantItem(@Body body: RequestBody): Call<ChantItem>
    /**
     * Single group chant items live under `group_chant_items`, while the per-group list below
     * lives under `domei_shodais/{id}/chant_items`.
     */
    @GET("v4/group_chant_items/{id}")
    fun getGroupChantItemInfo(@Path("id") id: String): Call<ChantItem>
    @GET("v4/domei_shodais/{id}/chant_items")
    fun getGroupChantItems(@Path("id") id: String,
                           @Query("page") page: Int,
                           @Query("limit") limit: Int): Call<List<ChantItem>>
    /**
     * Edit returns the updated `ChantItem`, and delete returns only `BaseResponse`.
     */
    @PUT("v4/group_chant_items/{id}")
    fun editGroupChantItem(@Path("id") id: String, @Body body: RequestBody): Call<ChantItem>
    @DELETE("v4/group_chant_items/{id}")
    fun deleteGroupChantItem(@Path("id") id: String): Single<BaseResponse>

    // group timeline
    @GET("v4/group_timelines/{id}/comments")
    fun getGroupCommentsByItem(@Path("id") id: String,
                          @Query("page") page: Int,
                          @Query("limit") limit: Int): Call<List<TimelineComment>>
    /**
     * Posting and editing a group timeline return the resulting `Timeline`. The rest of the group
     * timeline calls return `BaseResponse`.
     */
    @POST("v4/group_timelines")
    fun postGroupTimeline(@Body body: RequestBody): Call<Timeline>
    @PUT("v4/group_timelines/{id}")
    fun editGroupTimeline(@Path("id") id: String, @Body body: RequestBody): Call<Timeline>
    @DELETE("v4/group_timelines/{id}")
    fun deleteGroupTimelineItem(@Path("id") id: String): Single<BaseResponse>
    /**
     * Group timeline report and applause follow the same pattern as the personal timeline
     * endpoints, under the `group_timelines` path.
     */
    @POST("v4/group_timelines/{id}/report")
    fun reportGroupTimelineItem(@Path("id") id: String, @Body body: RequestBody): Single<BaseResponse>
    @POST("v4/group_timelines/{id}/applause")
    fun applauseGroup(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/group_timelines/{id}/unapplause")
    fun unApplauseGroup(@Path("id") id: String): Single<BaseResponse>
    /**
     * The image part must carry its own field name. The group timeline id goes in the path.
     */
    @Multipart
    @POST("v4/group_timelines/{id}/upload_timeline_image")
    fun uploadGroupTimelineImage(@Path("id") id: String, @Part part: MultipartBody.Part): Single<BaseResponse>
    /**
     * `group_id` is a required query parameter, not a path segment, so it is always sent.
     */
    @GET("v4/group_timelines")
    fun getGroupTimelines(
        @Query("group_id") groupId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<List<Timeline>>
    @GET("v4/group_timelines/{id}")
    fun getGroupTimelineInfo(@Path("id") id: String): Call<Timeline>

    // group chant item conversation
    @GET("v4/group_chant_items/{id}/comments")
    fun getGroupCommentsFor(@Path("id") id: String,
                       @Query("page") page: Int,
                       @Query("limit") limit: Int): Call<List<TimelineComment>>
    /**
     * Praying users for a group chant item are paged like those for personal chant items.
     */
    @GET("v4/group_chant_items/{id}/praying_users")
    fun getGroupPrayingUsersFor(@Path("id") id: String,
                           @Query("page") page: Int,
                           @Query("limit") limit: Int): Call<List<Pray>>
    /**
     * `pray` and `unpray` for group chant items are separate endpoints, so callers pick the one
     * that matches the current state.
     */
    @POST("v4/group_chant_items/{id}/pray")
    fun prayGroupChantItem(@Path("id") id: String): Single<BaseResponse>
    @POST("v4/group_chant_items/{id}/unpray")
    fun unPrayGroupChantItem(@Path("id") id: String): Single<BaseResponse>

    // payment

    @POST("v5/premiums/subscribe_android")
    fun subscribe(@Body body: RequestBody) : Single <BaseResponse>
}

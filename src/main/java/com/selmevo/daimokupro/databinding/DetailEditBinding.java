/*
 * Binds a ProfileEditViewModel to a profile edit form in both directions. The constructor gets
 * sixteen views from mapBindings, hands eight of them to ProfileBinding and keeps the rest, then
 * schedules a full pass. A new model and each observed model property set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, calls only the getters whose masks they touch, and
 * pushes the values into the views. Edits in the text fields and spinners flow the other way
 * through the InverseBindingListener fields, which call the matching setter on whatever model is
 * current.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.viewmodel.ProfileEditViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Layout of mDirtyFlags: 0x1 means a new model or model field 0, 0x2 to 0x200 are one bit per
 * observed model property, and 0x400 means full invalidation. Every read mask in executeBindings
 * contains both 0x1 and 0x400, so either of those bits refreshes every view.
 */
public class DetailEditBinding extends ProfileBinding {
  /**
   * Null because this layout includes no other layouts, so mapBindings creates no nested bindings
   * for it.
   */
  @Nullable
  private static final IncludedLayouts INCLUDES;

  /**
   * Places views that have no binding expression at slots 10 to 15 of the bindings array; slots 0
   * to 9 are filled from the layout's binding tags.
   */
  @Nullable
  private static final SparseIntArray SPARSE_VIEW_IDS;

  static {
    INCLUDES = null;
    SPARSE_VIEW_IDS = new SparseIntArray();
    SPARSE_VIEW_IDS.put(R.id.birth_title, 10);
    SPARSE_VIEW_IDS.put(R.id.birth_delete, 11);
    SPARSE_VIEW_IDS.put(androidx.room.R.id.title, 12);
    SPARSE_VIEW_IDS.put(R.id.count_prev, 13);
    SPARSE_VIEW_IDS.put(R.id.count_next, 14);
    SPARSE_VIEW_IDS.put(androidx.preference.ktx.R.id.seekbar, 15);
  }

  /**
   * Root of the layout, slot 0 of the bindings array.
   */
  @NonNull
  private final ScrollView scrollView;

  /**
   * Text comes from getName, and edits go back to setName through birthTitleListener.
   */
  @NonNull
  private final EditText nameEdit;

  /**
   * Text comes from getDescription, and edits go back to setDescription through nameListener.
   */
  @NonNull
  private final EditText titleEdit;

  /**
   * Gets the country adapter and its selected position from getCountry; genderListener writes the
   * selection back with setCountry.
   */
  @NonNull
  private final Spinner genderSpinner;

  /**
   * Text comes from getDistrict, and edits go back to setDistrict through noteListener.
   */
  @NonNull
  private final EditText noteEdit;

  /**
   * Gets the division adapter and its position from getDivision; typeListener writes the selection
   * back with setDivision.
   */
  @NonNull
  private final Spinner typeSpinner;

  /**
   * Gets the district adapter but takes its position from getGender; repeatListener writes the
   * selection back with setGender.
   */
  @NonNull
  private final Spinner repeatSpinner;

  /**
   * Shows getBirthday, carries the birthday click listener, and sends its text back to setBirthday
   * through countListener.
   */
  @NonNull
  private final TextView countText;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x400 before
   * any pass runs. Every read and write of this field happens inside synchronized(this).
   */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks root and fills a 16-slot array using the binding tags and SPARSE_VIEW_IDS;
   * the private constructor then casts each slot to its view type.
   */
  public DetailEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, SPARSE_VIEW_IDS));
  }

  private DetailEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 11, 10, 9, 14, 13, 15 and 12 go to ProfileBinding in that order. A layout whose
    // views do not match these casts fails here with ClassCastException.
    super(bindingComponent, root, 1, (CircleImageView) bindings[1], (Button) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[13], (SeekBar) bindings[15], (TextView) bindings[12]);
    // Clears the binding tags that mapBindings read to place each view.
    this.avatarImage.setTag(null);
    this.nameText.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.nameEdit = (EditText) bindings[2];
    this.nameEdit.setTag(null);
    this.titleEdit = (EditText) bindings[3];
    this.titleEdit.setTag(null);
    this.genderSpinner = (Spinner) bindings[4];
    this.genderSpinner.setTag(null);
    this.noteEdit = (EditText) bindings[5];
    this.noteEdit.setTag(null);
    this.typeSpinner = (Spinner) bindings[6];
    this.typeSpinner.setTag(null);
    this.repeatSpinner = (Spinner) bindings[7];
    this.repeatSpinner.setTag(null);
    this.countText = (TextView) bindings[8];
    this.countText.setTag(null);
    // Ties this binding to the root view so the library can look it up from that view.
    setRootTag(root);
    // Queues the first full pass; it must come after every view field is assigned, because
    // executeBindings touches all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Turns a model property id into its dirty bit and returns true when this layout reads that id;
   * any other id returns false and schedules nothing. Example: id 64 sets 0x10, which only the
   * 0x411 mask contains, so the next pass calls getCountry and resets the genderSpinner position
   * and nothing else.
   */
  private boolean onViewModelFieldChanged(ProfileEditViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Id 0 sets the same bit as a new model, and because 0x1 is in every read mask, it refreshes
      // all properties.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 42: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case 58: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 28: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 64: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 5: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 67: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
      }
      case 65: {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
      }
      case 8: {
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        return true;
      }
      case 79: {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChanged((ProfileEditViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (97 == variableId) {
      setUserProfile((ProfileEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserProfile(@Nullable ProfileEditViewModel UserProfile) {
    updateRegistration(0, UserProfile);
    this.userProfile = UserProfile;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 97 changed, and requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String userProfileCountPerMinutes = null;
    android.view.View.OnClickListener userProfileBirthdayClickListener = null;
    android.view.View.OnClickListener userProfileIconClickListener = null;
    com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = this.userProfile;
    android.widget.ArrayAdapter<java.lang.Object> userProfileCountryAdapter = null;
    java.lang.String userProfileIconUrl = null;
    int userProfileDivision = 0;
    java.lang.String userProfileName = null;
    int userProfileCountry = 0;
    java.lang.String userProfileDistrict = null;
    android.widget.ArrayAdapter<java.lang.Object> userProfileDivisionAdapter = null;
    java.lang.String userProfileDescription = null;
    java.lang.String userProfileBirthday = null;
    int userProfileGender = 0;
    android.widget.ArrayAdapter<java.lang.Object> userProfileDistrictAdapter = null;

    // 0x7ff covers all eleven bits; getters run only when some bit is set and the model is
    // non-null.
    if ((dirtyFlags & 0x7ffL) != 0) {


        if ((dirtyFlags & 0x501L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.birthday
                    userProfileBirthday = userProfile.getBirthday();
                }
        }

        if ((dirtyFlags & 0x601L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.countPerMinutes
                    userProfileCountPerMinutes = userProfile.getCountPerMinutes();
                }
        }
        if ((dirtyFlags & 0x405L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.name
                    userProfileName = userProfile.getName();
                }
        }
        // Adapters and click listeners are read only when bit 0x1 or bit 0x400 is set, so a change
        // to a single property never swaps the adapters.
        if ((dirtyFlags & 0x401L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.iconClickListener
                    userProfileIconClickListener = userProfile.getIconClickListener();
                    // read UserProfile.districtAdapter
                    userProfileDistrictAdapter = userProfile.getDistrictAdapter();
                    // read UserProfile.divisionAdapter
                    userProfileDivisionAdapter = userProfile.getDivisionAdapter();
                    // read UserProfile.birthdayClickListener
                    userProfileBirthdayClickListener = userProfile.getBirthdayClickListener();
                    // read UserProfile.countryAdapter
                    userProfileCountryAdapter = userProfile.getCountryAdapter();
                }
        }

        if ((dirtyFlags & 0x403L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.iconUrl
                    userProfileIconUrl = userProfile.getIconUrl();
                }
        }

        if ((dirtyFlags & 0x441L) != 0) {
                if (userProfile != null) {
                    // read UserProfile.division
                    userProfileDivision = userProfile.getDivision();
                }
        }

        if ((dirtyFlags & 0x411L) != 0) {
                if (userProfile != null) {
                    // read UserProfile.country
                    userProfileCountry = userProfile.getCountry();
                }
        }
        if ((dirtyFlags & 0x421L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.district
                    userProfileDistrict = userProfile.getDistrict();
                }
        }
        if ((dirtyFlags & 0x409L) != 0) {

                if (userProfile != null) {
                    // read UserProfile.description
                    userProfileDescription = userProfile.getDescription();
                }
        }
        if ((dirtyFlags & 0x481L) != 0) {
                if (userProfile != null) {
                    // read UserProfile.gender
                    userProfileGender = userProfile.getGender();
                }
        }
    }
    // Trace for a new model: the flags hold 0x1, which hits every mask here except the one that is
    // 0x400 alone. Every view is refreshed, but the watchers and selection listeners are not
    // attached again.
    if ((dirtyFlags & 0x403L) != 0) {

        ImageBindingAdapter.bindAvatarUrl(this.avatarImage, userProfileIconUrl);
    }
    if ((dirtyFlags & 0x401L) != 0) {

        this.avatarImage.setOnClickListener(userProfileIconClickListener);
        // Adapters are set before the setSelectedItemPosition blocks later in this same pass, so
        // each selection is applied against the new adapter.
        this.genderSpinner.setAdapter(userProfileCountryAdapter);
        this.typeSpinner.setAdapter(userProfileDivisionAdapter);
        this.repeatSpinner.setAdapter(userProfileDistrictAdapter);
        this.countText.setOnClickListener(userProfileBirthdayClickListener);
    }
    if ((dirtyFlags & 0x601L) != 0) {

        // nameText, a view held by ProfileBinding, shows getCountPerMinutes.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userProfileCountPerMinutes);
    }
    if ((dirtyFlags & 0x405L) != 0) {

        // TextViewBindingAdapter.setText compares against the current text and skips equal values,
        // so a setter that echoes an edit back does not reset the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, userProfileName);
    }
    // Listeners are attached only on full invalidation. The before-change and on-change callbacks
    // are null, so only the InverseBindingListener fields receive each edit.
    if ((dirtyFlags & 0x400L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthTitleListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
        androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.genderSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, genderListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteListener);
        androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.typeSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, typeListener);
        androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.repeatSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, repeatListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, countListener);
    }
    if ((dirtyFlags & 0x409L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, userProfileDescription);
    }
    if ((dirtyFlags & 0x411L) != 0) {

        // Positions come from the model's int getters; with a null model every spinner is set to
        // position 0.
        androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.genderSpinner, userProfileCountry);
    }
    if ((dirtyFlags & 0x421L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, userProfileDistrict);
    }
    if ((dirtyFlags & 0x441L) != 0) {

        androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.typeSpinner, userProfileDivision);
    }
    if ((dirtyFlags & 0x481L) != 0) {

        androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.repeatSpinner, userProfileGender);
    }
    if ((dirtyFlags & 0x501L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, userProfileBirthday);
    }
  }
  /**
   * Reads nameEdit's text and passes it to setName on the model current at that moment; with no
   * model the edit is dropped. The model is copied into a local first, so the same reference is
   * both checked and used. Text set by executeBindings also reaches this watcher when it differs
   * from the old text, which makes setName receive the value just read.
   */
  private androidx.databinding.InverseBindingListener birthTitleListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.name
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setName(((java.lang.String) callbackArg_0));
          }
      }
  };
  /**
   * Sends titleEdit's text to setDescription, with the same null check on the current model.
   */
  private androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.description
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setDescription(((java.lang.String) callbackArg_0));
          }
      }
  };
  /**
   * Sends the genderSpinner position to setCountry. AdapterView reports -1 when nothing is
   * selected, and that value is passed on unchanged.
   */
  private androidx.databinding.InverseBindingListener genderListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.country
          int callbackArg_0 = genderSpinner.getSelectedItemPosition();
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setCountry(((int) callbackArg_0));
          }
      }
  };
  /**
   * Sends noteEdit's text to setDistrict when there is a current model.
   */
  private androidx.databinding.InverseBindingListener noteListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.district
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteEdit);
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setDistrict(((java.lang.String) callbackArg_0));
          }
      }
  };
  /**
   * Sends the typeSpinner position to setDivision, including -1 when nothing is selected.
   */
  private androidx.databinding.InverseBindingListener typeListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.division
          int callbackArg_0 = typeSpinner.getSelectedItemPosition();
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setDivision(((int) callbackArg_0));
          }
      }
  };
  /**
   * Sends the repeatSpinner position to setGender, including -1 when nothing is selected.
   */
  private androidx.databinding.InverseBindingListener repeatListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.gender
          int callbackArg_0 = repeatSpinner.getSelectedItemPosition();
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setGender(((int) callbackArg_0));
          }
      }
  };
  /**
   * Sends countText's text to setBirthday; countText is also a click target, so its text changes
   * when code sets it rather than through typing.
   */
  private androidx.databinding.InverseBindingListener countListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of UserProfile.birthday
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countText);
          // localize variables for thread safety
          // UserProfile != null
          boolean userProfileJavaLangObjectNull = false;
          // UserProfile
          com.selmevo.daimokupro.viewmodel.ProfileEditViewModel userProfile = DetailEditBinding.this.userProfile;


          userProfileJavaLangObjectNull = (userProfile) != (null);
          if (userProfileJavaLangObjectNull) {




              userProfile.setBirthday(((java.lang.String) callbackArg_0));
          }
      }
  };
}

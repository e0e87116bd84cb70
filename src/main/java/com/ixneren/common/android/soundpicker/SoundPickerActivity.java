/*
 * Lists audio from the external and internal MediaStore collections in one merged cursor, showing
 * artist, album, title and a type icon for each row. Tapping a row returns that item's content URI
 * as the activity result, with read permission granted. Only files whose path ends in an extension
 * SoundFile supports are listed. The static startPicker methods decide whether to launch a system
 * audio picker or this activity, and record which one was launched in analytics. onCreate stops
 * with an error dialog unless external storage is mounted read-write.
 */
package com.ixneren.common.android.soundpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.fenrivex.soundfile.SoundFile;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.LogSink;

import java.util.ArrayList;

/**
 * Activity for picking a music file from the available music files on the device.
 */
public class SoundPickerActivity extends AppCompatActivity {

    /**
     * Adapter over the merged cursor from queryAudio; the cursor's position is also the selection
     * that returnSelectedSound reads.
     */
    private SimpleCursorAdapter mAdapter;
    /**
     * When true, queryAudio matches every path instead of only the supported extensions; onCreate
     * sets it to false.
     */
    private boolean mShowAllFiles;
    private ListView mTrackList;
    
    /**
     * The last entry is a quoted literal, so each row carries the collection URI as a constant
     * column. It sits at the same index as in EXTERNAL_COLUMNS, which lets getSoundUri read it by
     * position from either half of the merged cursor.
     */
    private static final String[] INTERNAL_COLUMNS = new String[] {
      MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
        MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_MUSIC,
        "\"" + MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "\""
      };
    	
      private static final String[] EXTERNAL_COLUMNS = new String[] {
        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
        MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_MUSIC,
        "\"" + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "\""
      };
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mShowAllFiles = false;
		
		String storageStatus = Environment.getExternalStorageState();

        // Read-only, shared and every other state that is not mounted all return before
        // setContentView, leaving only the dialog, whose OK button finishes the activity.
        if (storageStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
        	showStorageError();
            return;
        } else if (storageStatus.equals(Environment.MEDIA_SHARED)) {
        	showStorageError();
            return;
        } else if (!storageStatus.equals(Environment.MEDIA_MOUNTED)) {
            // no SD card
        	showStorageError();
            return;
        }

        setContentView(R.layout.activity_sound_picker);
        
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
        mTrackList = findViewById(R.id.list);

        try {
              // _ID is bound twice only so that row_icon and row_options_button pass through the
              // ViewBinder below, which draws both itself.
              mAdapter = new SimpleCursorAdapter(this,
                      R.layout.activity_sound_picker_row,
                      queryAudio(""),
                      new String[] {MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID, MediaStore.Audio.Media._ID},
                      new int[] {R.id.row_artist, R.id.row_album, R.id.row_title, R.id.row_icon, R.id.row_options_button});
              mTrackList.setAdapter(mAdapter);
              mTrackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                  public void onItemClick(AdapterView parent, View view,
                          int position, long id) {
                      // The cursor must be moved to the tapped row first, because
                      // returnSelectedSound reads whichever row the cursor is on.
                      mAdapter.getCursor().moveToPosition(position);
                      returnSelectedSound();
                  }
              });

              mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                  public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                      // Returning true tells the adapter the view is handled; false lets
                      // SimpleCursorAdapter fill the text views from their mapped columns.
                      if (view.getId() == R.id.row_options_button) {
                          ImageView optionsButton = (ImageView) view;
                          optionsButton.setOnClickListener(new View.OnClickListener() {
                              
                              @Override
                              public void onClick(View v) {
                                  openContextMenu(v);
                              }
                          });
                          return true;
                      } else if (view.getId() == R.id.row_icon) {
                          ImageView icon = (ImageView) view;
                          setTypeIcon(icon, cursor);
                          return true;
                      } else {
                          return false;
                      }
                  }
              });
              
          } catch (SecurityException | IllegalArgumentException e)
          {
              // A SecurityException or IllegalArgumentException from the MediaStore query ends the
              // activity with a toast and no result set.
              LogSink logger = AppLog.getLogger();
              logger.logMessage("Can't use our music picker - ask the user to move to the device picker");
              logger.logException(e);
              Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
              finish();
          }
	}

    /**
     * The up arrow enabled in onCreate closes the picker without setting a result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

	      /**
	       * Picks one icon by priority: ringtone, then alarm, then notification, then music; when
	       * none of these flags is set, no image is assigned.
	       */
	      private void setTypeIcon( ImageView icon, Cursor c) {
	    	  final int typeIndex = c.getColumnIndexOrThrow("is_ringtone");
	    	  if (c.getInt(typeIndex) != 0) {
	    		    icon.setImageResource(R.drawable.sound_picker_type_ringtone);
	    	  } else {
	    		  final int alarmTypeIndex = c.getColumnIndexOrThrow("is_alarm");
	    		  if (c.getInt(alarmTypeIndex) != 0) {
	    			  icon.setImageResource(R.drawable.sound_picker_type_alarm);    		  
	    		  } else {
	    			  final int notificationTypeIndex = c.getColumnIndexOrThrow("is_notification");
	    			  if (c.getInt(notificationTypeIndex) != 0) {
	    				  icon.setImageResource(R.drawable.sound_picker_type_notification);    		  
	    			  } else {
	    				  final int musicTypeIndex = c.getColumnIndexOrThrow("is_music");
	    				  if (c.getInt(musicTypeIndex) != 0) {
	    					  icon.setImageResource(R.drawable.sound_picker_type_music);    
	    				  }
	    			  }
	    		  }
	    	  }

	      }
	     
	      // Get a Uri for the selected audio file
	      private Uri getSoundUri(Cursor c) 
	      {
	    	int i=0;
			// Finds the index of the quoted collection URI column (9 with the arrays as declared),
			// then appends a slash and the row id, so row 42 becomes the collection URI followed
			// by /42.
			for (i=0; i<EXTERNAL_COLUMNS.length; i++) {
				String columnName = EXTERNAL_COLUMNS[i];
			    if (columnName.contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) {
			    	break;
			    }
			}
			final String uriString = c.getString(i) + "/" + c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
			return Uri.parse(uriString);
	      }
	      
	      private void showStorageError() {
	    	  new AlertDialog.Builder(this)
	    	    .setTitle(R.string.soundpicker_error_no_storage)
	    	    .setMessage(R.string.soundpicker_error_storage_should_be_available)
	    	    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	    	        @Override
	    	        public void onClick(DialogInterface dialog, int which) {
	    	        	finish();
	    	        }
	    	     }).setCancelable(false).show();	    	  
	      }

	      private void returnSelectedSound() {
	    	  Cursor cursor = mAdapter.getCursor();
	    	  Intent retIntent = new Intent();
	    	  retIntent.setData(getSoundUri(cursor));
	    	  // Lets the calling app read the returned content URI.
	    	  retIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    	  this.setResult(RESULT_OK, retIntent);
	    	  finish();
	      }

	      /**
	       * managedQuery lets the activity manage the cursor's lifecycle; rows come back sorted by
	       * TITLE_KEY.
	       */
	      private Cursor queryInternal(String whereClause, String[] whereArgs) {
	    	  return managedQuery(
	    	  MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
	    	  INTERNAL_COLUMNS,
	    	  whereClause,
	    	  whereArgs,
	    	  MediaStore.Audio.Media.TITLE_KEY
	    	  );
	    	}
	    	 
	    	private Cursor queryExternal(String whereClause, String[] whereArgs) {
	    	  return managedQuery(
	    	    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
	    	    EXTERNAL_COLUMNS,
	    	    whereClause,
	    	    whereArgs,
	    	    MediaStore.Audio.Media.TITLE_KEY
	    	  );
	    	}
	    	
	      /**
	       * Builds one selection that is used for both collections. With extensions mp3 and wav it
	       * yields (((_DATA LIKE ?) OR (_DATA LIKE ?))) AND (_DATA NOT LIKE ?) with arguments
	       * %.mp3, %.wav and %espeak-data/scratch%. Arguments must follow placeholder order, so
	       * each add happens alongside its clause.
	       */
	      Cursor queryAudio(String filter) {
	    	  
			  StringBuilder where = new StringBuilder();
			  ArrayList<String> selectionArgs = new ArrayList<String>();
			  if (mShowAllFiles) {
				  where.append("(_DATA");
				  where.append(" LIKE ?)");
				  selectionArgs.add("%");
			  } else {
				  String[] extensions = SoundFile.getSupportedExtensions();
	
				  where.append("(");
				  for (int i = 0; i < extensions.length; i++) {
					  selectionArgs.add("%." + extensions[i]);
					  // Skips the OR before the first clause, while the builder holds only the
					  // opening parenthesis.
					  if (where.length() > 1) {
						  where.append(" OR ");
					  }
					  where.append("(_DATA");
					  where.append(" LIKE ?)");
				  }
				  where.append(")");
	
				  where.insert(0, "(");
				  where.append(") AND (");
	
				  where.append("_DATA NOT LIKE ?)");
				  selectionArgs.add("%espeak-data/scratch%");
			  }
	
			  // Add in the filtering constraints
			  if (filter != null &&
					  filter.length() > 0) {
				  // A non-empty filter wraps the whole clause in another parenthesis and requires
				  // the word in the title, artist or album; onCreate passes an empty string, so
				  // that call skips this part.
				  String word = "%" + filter + "%";
				  where.insert(0, "(");
				  where.append(" AND ((TITLE LIKE ?)" +
						  " OR (ARTIST LIKE ?)" +
						  " OR (ALBUM LIKE ?)))");
				  selectionArgs.add(word);
				  selectionArgs.add(word);
				  selectionArgs.add(word);
			  }
	
			  String whereString = where.toString();
	
			  Cursor externalCursor = queryExternal(whereString, selectionArgs.toArray(new String[selectionArgs.size()]));
			  Cursor internalCursor = queryInternal(whereString, selectionArgs.toArray(new String[selectionArgs.size()]));
			  // External rows come first, then internal rows; the merged cursor is also handed to
			  // the activity to manage.
			  Cursor cursor = new MergeCursor(new Cursor[]{externalCursor, internalCursor});
			  startManagingCursor(cursor);
	
			  return cursor;
	    }

        /**
         * Both overloads share launchPicker, so the result returns to whichever activity or
         * fragment started the picker.
         */
        public static void startPicker(Activity activity, int requestCode, boolean useSystemPicker) {
            launchPicker(activity, requestCode, useSystemPicker);
        }

        public static void startPicker(Fragment fragment, int requestCode, boolean useSystemPicker) {
            launchPicker(fragment, requestCode, useSystemPicker);
        }

        private static void launchPicker(Object activityOrFragment, int requestCode, boolean useSystemPicker) {
            boolean isActivity = activityOrFragment instanceof Activity;
            Activity activity;
            if (isActivity) {
                activity = (Activity) activityOrFragment;
            } else {
                activity = ((Fragment) activityOrFragment).getActivity();
            }

            Intent intent = null;
            // On KitKat and later, a GET_CONTENT intent limited to SoundFile's MIME types is tried
            // first, falling back to PICK on external audio if no app handles it.
            if (useSystemPicker) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, SoundFile.getSupportedMimeTypes());

                    if (!AlertUtils.canResolve(activity, intent)) {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    }
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                }

                // From here the flag means that the chosen intent resolves; if it does not, the
                // built-in activity is started below.
                useSystemPicker = AlertUtils.canResolve(activity, intent);
            }

            Intent builtinPickerIntent = new Intent(activity, SoundPickerActivity.class);

            if (useSystemPicker) {
                try {
                    if (activityOrFragment instanceof Activity) {
                        ((Activity) activityOrFragment).startActivityForResult(intent, requestCode);
                    } else {
                        ((Fragment) activityOrFragment).startActivityForResult(intent, requestCode);
                    }
                } catch (ActivityNotFoundException e) {
                    // If the resolved app still cannot be started, the built-in picker takes over
                    // and the analytics value below reports built-in.
                    if (isActivity) {
                        ((Activity) activityOrFragment).startActivityForResult(builtinPickerIntent, requestCode);
                    } else {
                        ((Fragment) activityOrFragment).startActivityForResult(builtinPickerIntent, requestCode);
                    }
                    useSystemPicker = false;
                }
            } else {
                if (isActivity) {
                    ((Activity) activityOrFragment).startActivityForResult(builtinPickerIntent, requestCode);
                } else {
                    ((Fragment) activityOrFragment).startActivityForResult(builtinPickerIntent, requestCode);
                }
            }

            // Records system or built-in according to the picker actually launched.
            Analytics2 analytics = AnalyticsProvider.getAnalytics();
            analytics.trackUserEventWithParams("musicPickerUsed", new String[]{useSystemPicker ? "system" : "built-in"});
        }
}

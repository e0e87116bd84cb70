/*
 * Runs typed debug commands. execute turns the text into a PhotosuiteCommand and performs the
 * matching action: pack reinstall, unlocks, memory report, settings resets, cleanup service, a
 * logged crash report, or the experiment and purchase dialogs. Text that names no command goes to
 * the registered listeners instead. The PURCHASES path stores an IapHelper in a static field, and
 * its setup callback opens the purchase dialog, so showActivePurchases depends on that field being
 * set up first. The experiment dialogs call each other in a loop: choosing a variant saves it and
 * reopens the experiment list.
 */
package com.ixneren.photosuite.editor.debugging;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.ixneren.ads.AdTypeToggles;
import com.ixneren.common.Callbacks;
import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.support.BillingConfig;
import com.ixneren.common.android.support.SoundPlayerHolder;
import com.ixneren.common.android.billing.BillingResult;
import com.ixneren.common.android.billing.IapException;
import com.ixneren.common.android.billing.IapHelper;
import com.ixneren.common.android.billing.Inventory;
import com.ixneren.common.android.billing.iab.MultiplePurchaseHelper;
import com.ixneren.common.android.billing.Purchase;
import com.ixneren.common.android.experiments.ExperimentList;
import com.ixneren.common.android.experiments.Experiments;
import com.ixneren.content.catalog.CatalogProvider;
import com.ixneren.content.catalog.ContentPack;
import com.ixneren.content.packs.ContentPacks;
import com.ixneren.content.packs.ContentPacksHolder;
import com.ixneren.photosuite.BillingSku;
import com.ixneren.photosuite.SettingsStore;
import com.ixneren.photosuite.editor.CleanUpService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugCommands {
  private static final String TAG = "a";
  
  /**
   * Replaced on every PURCHASES command; showActivePurchases and its click handler read it, so
   * they always use the most recent helper.
   */
  private static IapHelper billingHelper;

  /**
   * Each listener receives the trimmed command text whenever execute catches an
   * IllegalArgumentException.
   */
  private static List<Callbacks.Callback<String>> listeners = new ArrayList<Callbacks.Callback<String>>();

  /**
   * Carries the install-age text so the CRASH command can log it as an exception without throwing
   * anything.
   */
  private static class CommandException extends Throwable {

    public CommandException(String message) {
      super(message);
    }

  }

  public static void execute(final Context context, String command) {
    // Built up front because both CRASH and DETAILS use it.
    String details = "Some interesting facts: " + 
    "\r\n Days installed: " + AlertUtils.getDaysSinceInstall(context) +
    "\r\n Days since last update: " + AlertUtils.getDaysSinceLastUpdate(context);

    try {
      // Splitting on double quotes separates the command name from quoted arguments. For example,
      // reinstall pack "abc" gives parts "reinstall pack " and "abc", so the name normalizes to
      // REINSTALL_PACK and paramValues is ["abc"].
      String[] parts = command.split("\"");
      // valueOf throws IllegalArgumentException for unknown names, including the empty string,
      // which sends control to the listener broadcast below.
      PhotosuiteCommand cmd = PhotosuiteCommand.valueOf(parts[0].trim().toUpperCase().replaceAll(" ", "_"));
      String[] paramValues = Arrays.copyOfRange(parts, 1, parts.length);
      switch (cmd) {
        case REINSTALL_PACK:
          String packId = paramValues.length > 0 ? paramValues[0] : null;
          if (packId != null) {
            ContentPack pack = CatalogProvider.getInstance(context).getCatalog().getPackById(packId);
            if (pack != null) {
              // The pack is removed on this thread before the background task starts reinstalling
              // it, so a failed install leaves it uninstalled.
              ContentPacks.getInstance(context).removePack(context, pack);
              new PackReinstallTask(context, packId).execute();
            } else {
              Toast.makeText(context, "Coudn't find pack named " + packId, Toast.LENGTH_LONG).show();
            }
          } else {
            Toast.makeText(context, "Please provide packid in double quotes", Toast.LENGTH_LONG).show();
          }
          break;
        case UNLOCK_ALL_PACKS:
          ContentPacksHolder.getInstance().getUnlocker().unlockAll();
          Toast.makeText(context, "Unlocked", Toast.LENGTH_LONG).show();
          break;
        case MEMORY_PROFILE:
          Runtime runtime = Runtime.getRuntime();

          String info = String.format("Max: %s\nTotal %s\nFree: %s\nAvailable: %s\n",
              FileUtils.formatSize(runtime.maxMemory()), FileUtils.formatSize(runtime.totalMemory()),
              FileUtils.formatSize(runtime.freeMemory()), FileUtils.formatSize(AlertUtils.getAvailableMemory()));
          new AlertDialog.Builder(context).setMessage(info).show();
          break;
        case REMOVE_ADS:
          SettingsStore.getInstance(context).markAppRated().commit(context);
          AdTypeToggles.disableAll();
          Toast.makeText(context, "Removed ads", Toast.LENGTH_LONG).show();
          break;
        case RESET_TIPS:
          SettingsStore.getInstance(context).clearTermsTimestamp().commit(context);
          Toast.makeText(context, "Done", Toast.LENGTH_LONG).show();
          break;
        case RUN_CLEANUP:
          context.startService(new Intent(context, CleanUpService.class));
          Toast.makeText(context, "Cleanup requested", Toast.LENGTH_LONG).show();
          break;
        case CRASH:
          // Logs an exception that is never thrown, carrying the install details, so a report is
          // produced without stopping the app.
          AppLog.getLogger().logException(new CommandException(details));
          Toast.makeText(context, "Sent crash to fabric", Toast.LENGTH_LONG).show();
          break;

        case EXPERIMENTS:
          showExperiments(context);
          break;
          
        case PURCHASES:
          // A fresh helper each time. Setup runs asynchronously, and the callback shows the
          // purchase list once it finishes, whatever the setup result.
          billingHelper = new IapHelper();
          BillingConfig bc = SoundPlayerHolder.getInstance();
          // Derives the public key for setup from the three key parts of the BillingConfig.
          String publicKey =
              IapHelper.verifySignature(context, bc.getKeyPart1(), bc.getKeyPart2(), bc.getKeyPart3());
          billingHelper.startSetup(context, publicKey, 
              new IapHelper.SetupCallback() {

            @Override
            public void onSetupFinished(BillingResult result) {
              try {
                showActivePurchases(context);
              } catch (IapException e) {
                Toast.makeText(context, "IabException: " + e, Toast.LENGTH_LONG).show();
              }

            }
          });
          break;

        case DETAILS:
          // Shows the same install-age text that CRASH logs.
          Toast.makeText(context, details, Toast.LENGTH_LONG).show();
          
        default:
          break;
      }
    } catch (IllegalArgumentException iae) {
      //no debug command: broadcast command to listeners
      for (Callbacks.Callback<String> listener : listeners) {
        // Any IllegalArgumentException raised inside a case also ends up here, so the text is
        // broadcast in that case too.
        listener.onValue(command.trim());
      }
    }
  }

  /**
   * Needs billingHelper already set up. Queries the store for every BillingSku, split into in-app
   * and subscription lists, then lists the SKUs that have a purchase. Picking a one-time purchase
   * consumes it, while subscriptions are refused.
   */
  private static void showActivePurchases(final Context context) throws IapException {
    final List<Purchase> purchases = new ArrayList<Purchase>(BillingSku.values().length);

    List<String> inAppSkus = new ArrayList<String>(BillingSku.values().length);
    List<String> subscriptionSkus = new ArrayList<String>(BillingSku.values().length);
    String sku;
    for (BillingSku billingSku : BillingSku.values()) {
      sku = billingSku.getProductId();
      if (billingSku.isSubscription()) {
        subscriptionSkus.add(sku);
      } else {
        inAppSkus.add(sku);
      }
    }

    Inventory inventory = billingHelper.queryInventory(inAppSkus, subscriptionSkus);
    // This second pass keeps BillingSku order, so dialog item i matches purchases.get(i) in the
    // click handler.
    for (BillingSku billingSku : BillingSku.values()) {
      Purchase purchase = inventory.getPurchase(billingSku.getProductId());
      if (purchase != null) {
        purchases.add(purchase);
      }
    }
    
    String[] items = new String[purchases.size()];
    for (int i = 0; i < purchases.size(); i++) {
      items[i] = purchases.get(i).getSku();
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Active purchases");
    // Passing -1 leaves no item checked when the dialog opens.
    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Purchase purchase = purchases.get(which);
        // Subscriptions cannot be consumed, so only in-app purchases reach consume.
        if (BillingSku.fromProductId(purchase.getSku()).isSubscription()) {
          Toast.makeText(context, "Can't cancel subscription", Toast.LENGTH_LONG).show();

        } else {
          try {
            billingHelper.getHelper().consume(purchase,
                new MultiplePurchaseHelper.ConsumeFinishedListener() {

                  @Override
                  public void onConsumeFinished(Purchase purchase, BillingResult result) {
                    Toast.makeText(context, "Test purchase consumed successfully",
                        Toast.LENGTH_LONG).show();
                  }
                });
          } catch (MultiplePurchaseHelper.MissingTokenException e) {
            Toast.makeText(context, "Got error while cancelling " + e, Toast.LENGTH_LONG).show();
          }
        }

      }
    });
    builder.show();
  }

  /**
   * Lists the enabled experiments; picking one opens its variant chooser, which reopens this list
   * after a choice.
   */
  private static void showExperiments(final Context context) {
    
    // Copied into a list so each dialog index maps to a fixed experiment.
    final List<ExperimentList.ExperimentId> experiments =
        new ArrayList<ExperimentList.ExperimentId>(Experiments.getEnabledExperiments());

    String[] items = new String[experiments.size()];
    for (int i = 0; i < experiments.size(); i++) {
      items[i] = experiments.get(i).name();
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Active experiments");
    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String experimentId = experiments.get(which).name();
        showExperimentDialog(context, ExperimentList.ExperimentId.valueOf(experimentId));
      }

    });
    builder.show();

  }

  /**
   * Choices are the default variant followed by all variants. selectedPosition ends at the last
   * matching index, so if the default also appears among the variants, that later copy is checked.
   * For example, default "control" with variants ["control","b"] and current "control" gives
   * choices ["control","control","b"] and position 2. If nothing matches, -1 leaves nothing
   * checked.
   */
  private static void showExperimentDialog(final Context context,
      final ExperimentList.ExperimentId experiment) {
    String selectedVariant = Experiments.getVariant(context, experiment);
    String defaultVariant = Experiments.getDefaultVariant(experiment);
    String[] variants = Experiments.getVariants(experiment);

    final String[] choices = new String[variants.length + 1];
    int selectedPosition = -1;

    // The default variant is listed first.
    choices[0] = defaultVariant;
    if (selectedVariant.equals(defaultVariant)) {
      selectedPosition = 0;
    }

    for (int i = 0; i < variants.length; i++) {
      choices[i + 1] = variants[i];
      if (variants[i].equals(selectedVariant)) {
        selectedPosition = i + 1;
      }
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(experiment.name());
    builder.setSingleChoiceItems(choices, selectedPosition, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String variant = choices[which];
        // Stores the chosen variant before returning to the experiment list.
        Experiments.setVariant(context, experiment, variant);
        dialog.dismiss();
        showExperiments(context);
      }

    });
    builder.show();
  }

  /**
   * Reinstalls a pack off the main thread and reports the outcome with a toast from onPostExecute.
   */
  private static class PackReinstallTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = DebugCommands.TAG + "$a";

    private Context context;
    private String packId;

    public PackReinstallTask(Context context, String packId) {
      this.context = context;
      this.packId = packId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      // installPack's Boolean result becomes onPostExecute's argument; its progress callback only
      // logs each value it receives.
      return ContentPacksHolder.getInstance().getInstaller().installPack(context, packId, new Callbacks.Callback<Integer>() {

        @Override
        public void onValue(Integer value) {
          Logger2.logError(TAG, "Downloaded " + value);
        }

      });
    }

    @Override
    protected void onPostExecute(Boolean result) {
      // True means the reinstall succeeded; false means the earlier removal stands.
      if (result) {
        Toast.makeText(context, "Reinstalled " + packId, Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(context, "Uninstalled, but failed reinstalling " + packId, Toast.LENGTH_LONG).show();
      }
    }
  }
}

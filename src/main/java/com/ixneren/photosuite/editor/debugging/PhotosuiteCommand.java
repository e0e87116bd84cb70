package com.ixneren.photosuite.editor.debugging;

/**
 * The hidden debug commands DebugCommands understands; a typed command matches a name with spaces
 * for underscores, in any case ("unlock all packs").
 */
public enum PhotosuiteCommand {
  REINSTALL_PACK,
  UNLOCK_ALL_PACKS,
  MEMORY_PROFILE,
  REMOVE_ADS,
  RESET_TIPS,
  RUN_CLEANUP,
  CRASH,
  EXPERIMENTS,
  PURCHASES,
  DETAILS
}

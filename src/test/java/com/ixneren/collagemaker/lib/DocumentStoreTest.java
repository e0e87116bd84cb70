/*
 * Pins down DocumentStore rules that the other tests rely on. Changing a document's folder type
 * gives it a new id but keeps its definition, and moving it back restores the first id. Listings
 * are newest first, and a null type covers every folder. deleteUnusedFiles removes a document's
 * keyed file that is both outside the in-use set and backdated. It keeps in-use files, the
 * definition and the PNG export.
 */
package com.ixneren.collagemaker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The rules of the document store the gallery, the editor and the clean-up rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentStoreTest {
  /**
   * The list sizes asserted below hold only if the store is empty at the start of each test.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void movingBetweenFoldersKeepsTheDocumentAndComesBack() {
    String id = DocumentStore.createDocId(context, DocumentStore.FolderType.PHOTOHOOT);
    DocumentStore.writeDef(context, id, "{}");

    // After the move, the old id no longer exists, and the definition is readable only under the
    // new id.
    String userId = DocumentStore.changeDocType(context, id, DocumentStore.FolderType.USER_GENERATED);
    assertNotEquals(id, userId);
    assertFalse(DocumentStore.docExists(context, id));
    assertEquals("{}", DocumentStore.readDef(context, userId));
    assertEquals(Collections.singletonList(userId), DocumentStore.listDocs(context, DocumentStore.FolderType.USER_GENERATED));
    assertTrue(DocumentStore.listDocs(context, DocumentStore.FolderType.PHOTOHOOT).isEmpty());

    String deletedId = DocumentStore.changeDocType(context, userId, DocumentStore.FolderType.DELETED);
    // Undo of a delete puts the document back under its first id.
    assertEquals(id, DocumentStore.changeDocType(context, deletedId, DocumentStore.FolderType.PHOTOHOOT));
    // After the round trip, the user-generated id no longer has a definition, so readDef returns
    // null for it.
    assertNull(DocumentStore.readDef(context, userId));
  }

  @Test
  public void listsNewestFirst() {
    String older = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    DocumentStore.writeDef(context, older, "{}");
    // Fixing the first definition's time at 1,000,000 ms after the epoch puts it well before the
    // second, which is written now and so sorts first.
    new File(DocumentStore.getDefPath(context, older)).setLastModified(1000000L);
    String newer = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    DocumentStore.writeDef(context, newer, "{}");

    assertEquals(newer, DocumentStore.listDocs(context, DocumentStore.FolderType.USER_GENERATED).get(0));
    // A null folder type lists across all folders, which here gives both documents.
    assertEquals(2, DocumentStore.listDocs(context, null).size());
  }

  @Test
  public void cleanUpKeepsOnlyTheFilesInUse() throws Exception {
    // With a PngExporter registered, the export file it names must survive the clean-up, as the
    // last assertion checks.
    ItemRegistry.register(0, new PngExporter());
    String id = DocumentStore.createDocId(context, DocumentStore.FolderType.USER_GENERATED);
    DocumentStore.writeDef(context, id, "{}");
    String used = DocumentStore.newDocKey(context, id);
    String unused = DocumentStore.newDocKey(context, id);
    new File(DocumentStore.getDocFilePath(context, id, used)).createNewFile();
    new File(DocumentStore.getDocFilePath(context, id, unused)).createNewFile();
    // Only the unused key's file is backdated, by two days (2 × 86,400,000 ms). The used key is
    // kept by its place in inUse.
    new File(DocumentStore.getDocFilePath(context, id, unused)).setLastModified(System.currentTimeMillis() - 2 * 86400000L);
    new File(new PngExporter().getExportInfo(context, id).getPath()).createNewFile();
    Set<String> inUse = new HashSet<String>();
    inUse.add(used);

    DocumentStore.deleteUnusedFiles(context, id, inUse);

    assertTrue(new File(DocumentStore.getDocFilePath(context, id, used)).exists());
    assertFalse(new File(DocumentStore.getDocFilePath(context, id, unused)).exists());
    assertTrue(DocumentStore.hasDef(context, id));
    assertTrue(new File(new PngExporter().getExportInfo(context, id).getPath()).exists());
  }
}

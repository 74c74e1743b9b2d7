/*
 * Checks that LocalGraphStorage writes its graphs and initial graph name to a file that a new
 * storage on the same path reads back, and that a path with no file gives an empty storage.
 */
package net.dorletix.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class LocalGraphStorageTest
{
  @Test
  public void aSavedFileLoadsIntoANewStorage() throws Exception
  { File file = File.createTempFile("storage",".graph");
    file.deleteOnExit();
    LocalGraphStorage storage = new LocalGraphStorage(file.getPath());
    Graph first = new Graph();
    first.add(new Node("one",true,true));
    Graph second = new Graph();
    second.add(new Node("two",false,true));
    second.add(new Node("three",true,false));
    second.addTransition(second.nodeAt(0),second.nodeAt(1));
    // A name holding a quote and a backslash checks that names survive the save and load.
    storage.put("fi\"r\\st",first);
    storage.put("second",second);
    storage.setInitialGraph("second");
    storage.save();

    LocalGraphStorage loaded = new LocalGraphStorage(file.getPath());
    assertEquals("second",loaded.getInitialGraph());
    assertEquals("one",loaded.get("fi\"r\\st").nodeAt(0).getString());
    assertEquals(2,loaded.get("second").nodesCount());
    assertEquals("three",loaded.get("second").transitionAt(0).target.getString());
  }

  @Test
  public void aMissingFileGivesAnEmptyStorage()
  { LocalGraphStorage storage = new LocalGraphStorage(new File("no/such/file.graph").getPath());
    assertFalse(storage.availableNames().hasMoreElements());
    assertNull(storage.getInitialGraph());
  }
}

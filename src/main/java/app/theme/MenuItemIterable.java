/*
 * Lets a Menu be walked as a Kotlin Sequence, reading items by index from 0 up to the size
 * captured when iteration starts. Each iterator() call builds a fresh iterator, so the sequence
 * can be traversed more than once.
 */
package app.theme;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

final class MenuItemIterable implements Sequence<MenuItem> {
   private final Menu menu;

   public MenuItemIterable(Menu menu) {
      super();
      this.menu = menu;
   }

   @Override
   public Iterator<MenuItem> iterator() {
      return new MenuItemIterable.MenuItemIterator(this.menu);
   }

   private static final class MenuItemIterator implements Iterator<MenuItem> {
      private final Menu menu;
      private int index;
      private final int size;

      public MenuItemIterator(Menu menu) {
         super();
         this.menu = menu;
         this.size = menu.size();
      }

      @Override
      public MenuItem next() {
         if (!this.hasNext()) {
            throw new NoSuchElementException();
         } else {
            MenuItem item = this.menu.getItem(this.index++);
            return item;
         }
      }

      @Override
      public boolean hasNext() {
         // Adding or removing items after the iterator is created changes menu.size(), and the
         // next hasNext or next call then throws instead of skipping or repeating items.
         if (this.size != this.menu.size()) {
            throw new ConcurrentModificationException();
         } else {
            return this.index < this.size;
         }
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}

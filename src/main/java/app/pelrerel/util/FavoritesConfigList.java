/*
 * Keeps a favorites configuration in a Properties object and mirrors it into two Swing lists, one
 * of group names and one of the favorites in the selected group, plus a comment area. Each
 * property key is a favorite name wrapped in "[...]". Its value is "<group>" or
 * "<group>|<comment>". bindComponents must run before the methods that read the properties, lists
 * or models, because they use the static fields it sets. The insert, append, edit and remove
 * methods change the Properties, save them through saveProperties, and then rebuild the lists with
 * showProperties, which filters entries with matchesFilter according to filterMode and
 * filterScope.
 */
package app.pelrerel.util;

import java.awt.event.MouseListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionListener;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.sortedListModel;
import app.pelrerel.lanera.PropertyLoader;
import yx.pelrerel.types.FavoriteEntry;
import app.pelrerel.yxIxanosMain;

/**
 * All state is held in static fields, so the class drives one bound set of lists at a time.
 */
public class FavoritesConfigList {

	/**
	 * Holds either one of the fixed filter names tested in matchesFilter or, for any other value,
	 * a regular expression. showProperties reads it on each call, so set it before calling.
	 */
	public static String filterMode = "NO FILTER";
	/**
	 * showProperties overwrites this from its own filterScope argument.
	 */
	public static int filterScope = 0; // 0 - filter on favorites and comments, 1 - filter on groups
	/**
	 * The group shown last. showProperties compares against it ignoring case to skip a redundant
	 * rebuild.
	 */
	private static String currentGroup = "Default";

	private static Properties properties;
	private static JList favoritesList;
	private static JList groupList;
	private static sortedListModel favoritesModel;
	private static sortedListModel groupModel;
	private static JTextArea commentArea;
	private static String configFileName = "";

	/**
	 * Scratch pair of group and comment, refilled by showProperties for each entry it parses.
	 */
	private static String groupParts[] = { "", "" };

	/**
	 * Binds the properties, the lists, their models, the comment area and the
	 * configuration file used by all the other methods.
	 */
	public static void bindComponents(Properties properties, JList favoritesList, JList groupList, sortedListModel favoritesModel, sortedListModel groupModel, JTextArea commentArea, String configFileName) {

		FavoritesConfigList.properties = properties;
		FavoritesConfigList.favoritesList = favoritesList;
		FavoritesConfigList.groupList = groupList;
		FavoritesConfigList.favoritesModel = favoritesModel;
		FavoritesConfigList.groupModel = groupModel;
		FavoritesConfigList.commentArea = commentArea;
		FavoritesConfigList.configFileName = configFileName;
	}

	/**
	 * Clears both models and refills them for group parent. The group list gets "Default" plus
	 * each group that has at least one entry passing the filter. The favorites list gets the
	 * matching favorites of parent. If none match, it gets the matching "Default" favorites, and
	 * parent becomes "Default". Finally it selects the first favorite and shows its comment.
	 */
	public static void showProperties(String parent, boolean forceReload, boolean doNotReload, int filterScope) {

		System.out.println("[yxConfig2JList  --  showYXProperties] START [GROUP: " + parent + "]");

		// set scope of search 
		FavoritesConfigList.filterScope = filterScope;

		// Asking again for the shown group does nothing unless forceReload or doNotReload is true.
		// Callers that have just changed the Properties pass doNotReload so the lists are redrawn
		// without reading the file.
		if(parent.equalsIgnoreCase(currentGroup) && forceReload == false && doNotReload == false) {

			return; // nothing to do
		}

		favoritesModel.clear();
		groupModel.clear();
		// "Default" is added on every rebuild, so it is listed even when there are no entries.
		groupModel.addElement("Default", true);

		// The file is read only when nothing is loaded yet or forceReload is set. Otherwise the
		// in-memory Properties are shown.
		if(properties == null || properties.size() == 0 || forceReload) {

			properties = PropertyLoader.loadPropFile(configFileName, properties);

			if(properties == null || properties.size() == 0) {

				// With an empty file, both lists stay cleared except for "Default", and the
				// comment area is emptied.
				groupList.setSelectedValue("Default", true);

				if(commentArea != null) {

					commentArea.setText("");
				}

				Logger.log(5, "[yxConfig2JList  --  showYXProperties]", "END", "INFO", "There are no entries in this Property-Object");

				return; // nothing to do
			}
		}

		Enumeration keys = properties.keys();
		// Sized to the number of properties, this holds the matching "Default" favorites as a
		// fallback when parent has none. heap_place is the index of the last filled slot, and -1
		// means empty.
		String propEntryHeap[] = new String[properties.size()];
		String favKey;
		String propEntry;
		String favoriteEntryComment = "";
		String groupName;
		int heap_place = -1;
		// Starts at -1 and becomes 0 on the first match in parent, so a value below zero after the
		// loop means parent had no matching favorite.
		int favoritesInGroup = -1;
		String filter = FavoritesConfigList.filterMode;
		boolean searchOnFavoritesAndComments = false;

		FavoritesConfigList.currentGroup = parent;

		// A blank value or any name outside this fixed list counts as a user-defined regex, for
		// example "pdf$". Only such a regex is also tested against comments when filterScope is 0.
		if(FileUtils.isBlank(filter) == false && (filter.equalsIgnoreCase("NO FILTER") || filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED FAVORITES") || filter.equalsIgnoreCase("ONLY ACCESSIBLE FILES") || filter.equalsIgnoreCase("ONLY ACCESSIBLE DIRECTORIES") || filter.equalsIgnoreCase("ONLY LINKS") || filter.equalsIgnoreCase("ONLY ACCESSIBLE FILES AND DIRECTORIES") || filter.equalsIgnoreCase("ONLY NON-ACCESSIBLE FILES AND DIRECTORIES") || filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED FAVORITES") || filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED FAVORITES"))) {

			searchOnFavoritesAndComments = false;

		} else {

			searchOnFavoritesAndComments = true;
		}

		// indicates that a filter on the comments is applied
		boolean applyFilterOnComments = FavoritesConfigList.filterScope == 0 && searchOnFavoritesAndComments == true;
		boolean noFilterSelected = FavoritesConfigList.filterMode.equalsIgnoreCase("NO FILTER");

		while(keys.hasMoreElements()) {

			favKey = String.valueOf(keys.nextElement());

			assert FileUtils.hasText(favKey): "[yxConfig2JList] An empty property was found in the Properties' object!";
	
			propEntry = properties.getProperty(favKey);
			// Brackets are stripped for display and filtering. For example, "[/home/a.txt]"
			// becomes "/home/a.txt".
			favKey = toFavoriteKey(favKey);

			// A blank value places the favorite in "Default" with no comment.
			if(FileUtils.isBlank(propEntry)) {

				groupName = "Default";
				favoriteEntryComment = "";

			} else {

				// The value is split at the first "|" only. For example, "Work|see a|b" gives
				// group "Work" and comment "see a|b".
				int seperatorIndex = -1;

				// the entry has the format <group>|<comment>, the comment being optional
				if((seperatorIndex = propEntry.indexOf("|")) == -1) {

					assert propEntry.trim().equals(propEntry): "[yxConfig2JList] The group contains leading/trailing Spaces [" + propEntry + "]!";

					groupParts[0] = propEntry;
					groupParts[1] = "";

				} else {

					assert propEntry.substring(0, seperatorIndex).trim().equals(propEntry.substring(0, seperatorIndex)): "[yxConfig2JList] The group contains leading/trailing Spaces [" + propEntry.substring(0, seperatorIndex) + "]!";

					groupParts[0] = propEntry.substring(0, seperatorIndex);
					groupParts[1] = propEntry.substring(seperatorIndex + 1);
				}

				groupName                       = groupParts[0];
				favoriteEntryComment            = groupParts[1]; 
			}

			assert groupName.equalsIgnoreCase(parent) == false || (groupName.equalsIgnoreCase(parent) && groupName.equals(parent)): "[yxConfig2JList] (03) The same group was found having uppercase/lowercase differences[" + parent + "]/[" + groupName + "]!";

			// The group test is case-sensitive, so an entry in "work" is not shown under "Work".
			if(groupName.equals(parent)) {

				// An entry passes when no filter is set; when scope is 0 and its name matches;
				// when scope is 0, the filter is a regex, and its comment matches; or when scope
				// is 1 and its group name matches.
				if((noFilterSelected == true) || (FavoritesConfigList.filterScope == 0 && matchesFilter(favKey, FavoritesConfigList.filterMode)) || (FavoritesConfigList.filterScope == 0 && applyFilterOnComments == true && matchesFilter(favoriteEntryComment, FavoritesConfigList.filterMode)) || (FavoritesConfigList.filterScope == 1 && matchesFilter(groupName, FavoritesConfigList.filterMode))) {

					favoritesInGroup++;
					favoritesModel.addElement(favKey, true);

				} else {

					continue; // skip entries not matching the filter
				}

				// The requested group is added to the group list with its first matching favorite.
				if(favoritesInGroup == 0) {

					if(groupModel.contains(groupName) == false) {

						assert groupName.equals(groupName.trim()): "[yxConfig2JList] (01) The Entry has leading/trailing spaces[" + groupName + "]!";

						groupModel.addElement(groupName, true);
					}
				}

			} else if(groupName.equals("Default")) {

				// "Default" favorites are held back here rather than shown, and are used only if
				// parent ends up empty.
				if((noFilterSelected == true) || (FavoritesConfigList.filterScope == 0 && matchesFilter(favKey, FavoritesConfigList.filterMode)) || (FavoritesConfigList.filterScope == 0 && applyFilterOnComments == true && matchesFilter(favoriteEntryComment, FavoritesConfigList.filterMode)) || (FavoritesConfigList.filterScope == 1 && matchesFilter(groupName, FavoritesConfigList.filterMode))) {

					heap_place++;
					propEntryHeap[heap_place] = favKey;

				} else {

					continue; // skip entries not matching the filter
				}

			} else {

				// Another group is listed once, the first time one of its entries passes the
				// filter. For example, with scope 1 and regex "arch", group "Archive" is listed.
				if((groupModel.contains(groupName) == false) && ((noFilterSelected == true) || (FavoritesConfigList.filterScope == 0 && matchesFilter(favKey, FavoritesConfigList.filterMode)) || (FavoritesConfigList.filterScope == 0 && applyFilterOnComments == true && matchesFilter(favoriteEntryComment, FavoritesConfigList.filterMode)) || (FavoritesConfigList.filterScope == 1 && matchesFilter(groupName, FavoritesConfigList.filterMode)))) {

					assert groupName.equals(groupName.trim()): "[yxConfig2JList] (02) The Entry has leading/trailing spaces[" + groupName + "]!";

					groupModel.addElement(groupName, true);
				}
			}
		}

		// populate the lists ...

		if(favoritesInGroup < 0) {

			// no favorite of the requested group was found: show the "Default" group

			parent = "Default";

			// Fallback: the collected "Default" favorites are shown, in the order the keys were
			// enumerated, up to heap_place.
			if(heap_place > -1) {

				for(int i=0; i<=heap_place; i++) {

					favoritesModel.addElement(propEntryHeap[i], true);
				}
			}
		}

		// Selecting row 0 gives the comment lookup below a favorite to read. parent may have been
		// switched to "Default" above.
		favoritesList.setSelectedIndex(0);
		groupList.setSelectedValue(parent, true);

		// display the comment of the selected favorite (if any)
		Object cv = null;

		if((cv = favoritesList.getSelectedValue()) != null) {

			// The displayed name is rewrapped in brackets to find the stored property again.
			favKey = "[" + String.valueOf(cv) + "]";
			propEntry = properties.getProperty(favKey);

			if(propEntry != null) {

				int seperatorIndex = -1;
				// As in getComment, the comment is everything after the first "|", or empty.
				String favoritesComment = ((seperatorIndex = propEntry.indexOf("|")) == -1) ? ("") : (propEntry.substring(seperatorIndex + 1));

				commentArea.setText(favoritesComment);
			}

		} else {

			commentArea.setText("");
		}
	}

	/**
	 * Deletes every selected favorite from the Properties and the favorites model, saves, and
	 * restores a selection. Both a favorite and a group must be selected; otherwise a hint is
	 * shown and the Properties are returned unchanged. If all favorites of a non-"Default" group
	 * are removed, that group is dropped too.
	 */
	public static Properties removeProperties() {

		Logger.log(6, "[yxConfig2JList  --  removeYXProperties]", "START");

		if(FileUtils.verbose) {

			System.out.println("[PROPERTIES FOUND BEFORE: " + ((properties == null) ? ("0") : (properties.size())) + "]");
		}

		if(favoritesModel == null || groupModel == null ||  (favoritesList.getSelectedIndex() == -1) || (groupList.getSelectedIndex() == -1)) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select one or more favorites and groups !", "HINT");

			if(FileUtils.verbose) {

				System.out.println("[PROPERTIES FOUND AFTER : " + ((properties == null) ? ("0") : (properties.size())) + "]");
			}

			return properties;
		}

		boolean deleteThisGroup = false;
		// The highest selected row decides whether the bottom of the list is affected.
		int selectedFavoriteIndex = favoritesList.getMaxSelectionIndex();

		// the last favorite is selected: remove the group if all its favorites are removed,
		// otherwise select the previous favorite afterwards
		if(selectedFavoriteIndex == favoritesModel.getSize() - 1) {

			String currentGroupSelected = String.valueOf(groupList.getSelectedValue());

			// The group is dropped only when every row is selected and it is not "Default". For
			// example, 3 of 3 selected in "Work" sets deleteThisGroup and reselects row 0
			// afterwards.
			if(favoritesList.getSelectedIndices().length == favoritesModel.getSize() && currentGroupSelected.equalsIgnoreCase("Default") == false) {

				deleteThisGroup = true;

				selectedFavoriteIndex = 0;
			}

			if(deleteThisGroup == false) {

				// The last row disappears, so the selection moves one row up. For example, with 5
				// rows and row 4 selected, row 3 is selected afterwards.
				selectedFavoriteIndex--;
			}
		}

		int selectedGroupIndex = groupList.getSelectedIndex();

		if(deleteThisGroup == true) {

			// After a deletion, the next group is shown, wrapping to the first. For example, with
			// 4 groups, index 3 becomes 0 and index 1 becomes 2.
			if(selectedGroupIndex == groupModel.getSize() - 1) {

				selectedGroupIndex = 0;

			} else {

				selectedGroupIndex++;
			}
		}

		// Read before the group is removed, while selectedGroupIndex still points at the
		// pre-removal positions.
		String groupToShow = (String)groupModel.elementAt(selectedGroupIndex);

		if(deleteThisGroup == true) {

			groupModel.removeElement(String.valueOf(groupList.getSelectedValue()));
		}
	
		Object idx = null;
		String favKey;
		// JList returns these indices in increasing order. Each removal shifts the later rows up
		// by one, so index minus i still addresses the intended row. For example, with {1,3}
		// selected, row 1 is removed, then row 2, which held the old row 3.
		int selectedIndices[] = favoritesList.getSelectedIndices();

		for(int i=0; i<selectedIndices.length; i++) {

			idx = favoritesModel.getElementAt(selectedIndices[i] - i);

			// The model may hold FavoriteEntry objects or plain strings. Either way, the key is
			// rewrapped in brackets to match the property.
			if(idx instanceof FavoriteEntry) {

				favKey = ((FavoriteEntry)(idx)).key;

				if(FileUtils.verbose) {

					System.out.println("[CLASS: " + idx.getClass() + "][" + ((FavoriteEntry)idx).label + "][" + ((FavoriteEntry)idx).key + "]");
				}

			} else{

				favKey = String.valueOf(idx); 

				if(FileUtils.verbose) {

					System.out.println("[CLASS: " + idx.getClass() + "][" + favKey + "]");
				}
			}

			String propertyKey = "[" + favKey + "]"; 
			properties.remove(propertyKey);

			if(idx instanceof FavoriteEntry) {

				favoritesModel.removeElement(idx);

			} else {

				favoritesModel.removeElement(favKey);
			}

			Logger.log(7, "[yxConfig2JList  --  removeYXProperties]", "", "INFO", "removed property : " + propertyKey);
		}

		// Saved once after all removals. Dropping a group then rebuilds the lists with doNotReload
		// so the early return in showProperties is skipped.
		saveProperties();

		if(deleteThisGroup == true) {

			showProperties(groupToShow, false, true, FavoritesConfigList.filterScope);
		}

		// This restores the favorite index computed before the removals, and the group chosen
		// above.
		favoritesList.setSelectedIndex(selectedFavoriteIndex);
		groupList.setSelectedValue(groupToShow, true);
		Logger.log(6, "[yxConfig2JList  --  removeYXProperties]", "END");

		if(FileUtils.verbose) {

			System.out.println("[PROPERTIES FOUND AFTER : " + ((properties == null) ? ("0") : (properties.size())) + "]");
		}

		return properties;
	}

	/**
	 * Replaces favorite oldFavoriteNameBid, given without brackets, by newFavoriteName with the
	 * given group and comment. It removes the old key and sets the new one because the key may
	 * change. Blank names only produce a log line naming the null or empty arguments. It
	 * synchronizes on the class, as saveProperties does.
	 */
	public static synchronized void editProperty(String oldFavoriteNameBid, String newFavoriteName, String groupName, String newComment) {

		Logger.log(6, "[yxConfig2JList  --  editProperty]", "START");

		if(FileUtils.isBlank(oldFavoriteNameBid) || FileUtils.isBlank(newFavoriteName)) {

			Logger.log(5, "[yxConfig2JList  --  editProperty]", "", "INFO", ((oldFavoriteNameBid == null) ? ("old property      is NULL") : ((oldFavoriteNameBid.trim().length() == 0) ? ("old Property      is empty") : (""))	)
																							 + ((newFavoriteName  == null) ? ("new property      is NULL") : ((newFavoriteName.trim().length() == 0) ? ("new Property      is empty") : ("")))
																							 + ((groupName == null) ? ("property value    is NULL") : ((groupName.trim().length() == 0) ? ("Property  value   is empty") : (""))) + ((newComment == null) ? ("favorites comment is NULL") : ((newComment.trim().length() == 0) ? ("Favorites comment is empty") : (""))));

		} else { // value can be empty !

			// delete the current one and insert a new entry as the favoriteKey has changed
			newFavoriteName = newFavoriteName.trim();

			// The name is trimmed and bracketed unless it already starts with "[". For example, "
			// notes.txt " becomes "[notes.txt]".
			if(newFavoriteName.startsWith("[") == false) {

				newFavoriteName = "[" + newFavoriteName + "]";
			}

			Logger.log(5, "[yxConfig2JList  --  editProperty]", "", "INFO", "old property [" + oldFavoriteNameBid + "] / [" + properties.getProperty("[" + oldFavoriteNameBid + "]") + "]");
			Logger.log(5, "[yxConfig2JList  --  editProperty]", "", "INFO", "new property " + newFavoriteName + " / [" + groupName + "] / [" + newComment + "]");

			// Removal comes first, so keeping the same name still leaves exactly one entry with
			// the new value.
			properties.remove("[" + oldFavoriteNameBid + "]");
			properties.setProperty(newFavoriteName, (FileUtils.isBlank(groupName) ? ("Default") : (groupName)) + ((FileUtils.isBlank(newComment)) ? ("") : ("|" + newComment)));

			saveProperties();
			// A blank group is stored and displayed as "Default".
			showProperties(FileUtils.isBlank(groupName) ? ("Default") : (groupName), false, true, filterScope);

			Logger.log(6, "[yxConfig2JList  --  editProperty]", "END");
		}
	}

	/**
	 * Adds or overwrites one favorite in groupName, which is trimmed, with "Default" used for a
	 * blank name. A blank favorite name changes nothing.
	 */
	public static Properties insertProperty2(String groupName, String favoriteName, String favComment) {

		Logger.log(5, "[yxConfig2JList  --  insertProperty]", "START");

		if(FileUtils.isBlank(favoriteName)) {

			return properties;
		}

		favoriteName = favoriteName.trim();
		groupName = (FileUtils.isBlank(groupName)) ? ("Default") : (groupName.trim());

		if(favoriteName.startsWith("[") == false) {

			// store the name in the format like [xxxxx]
			favoriteName = "[" + favoriteName + "]";
		}

		// setProperty replaces an existing key, so inserting a known favorite moves it to this
		// group and replaces its comment.
		properties.setProperty(favoriteName, groupName + ((FileUtils.isBlank(favComment)) ? ("") : ("|" + favComment)));

		saveProperties();
		showProperties(groupName, false, true, filterScope);
		Logger.log(5, "[yxConfig2JList  --  insertProperty]", "END");

		return properties;
	}

	/**
	 * Like insertProperty2 for several names sharing one comment. Blank elements are skipped, and
	 * the array elements are trimmed and bracketed in place, which the caller can see.
	 */
	public static Properties insertProperties(String groupName, String[] favoritesToInsert, String favComment) {

		Logger.log(6, "[yxConfig2JList  --  insertProperty(2)]", "START");

		if(favoritesToInsert == null || favoritesToInsert.length < 1) {

			return properties;
		}

		groupName = (FileUtils.isBlank(groupName)) ? ("Default") : (groupName.trim());

		for(int i=0; i<favoritesToInsert.length; i++) {

			if(FileUtils.isBlank(favoritesToInsert[i])) {

				continue;
			}

			favoritesToInsert[i] = favoritesToInsert[i].trim();

			if(favoritesToInsert[i].startsWith("[") == false) {

				// store the name in the format like [xxxxx]
				favoritesToInsert[i] = "[" + favoritesToInsert[i] + "]";
			}

			Logger.log(5, "[yxConfig2JList  --  insertProperty]", "", "INFO", "Inserting : [" + favoritesToInsert[i] + "] / [" + groupName + "] / [" + favComment + "]");
			properties.setProperty(favoritesToInsert[i], groupName + ((FileUtils.isBlank(favComment)) ? ("") : ("|" + favComment)));
		}

		saveProperties();
		showProperties(groupName, false, true, filterScope);
		Logger.log(6, "[yxConfig2JList  --  insertProperty(2)]", "END");

		return properties;
	}

	/**
	 * Adds or moves favorites into groupName but keeps each favorite's stored comment. For
	 * example, "[a.txt]"="Old|keep me" becomes "New|keep me" for group "New". A favorite not yet
	 * present gets no comment.
	 */
	public static Properties appendProperties(String groupName, String[] favoritesToInsert) {

		Logger.log(6, "[yxConfig2JList  --  insertProperty(2)]", "START");

		if(favoritesToInsert == null || favoritesToInsert.length < 1) {

			return properties;
		}

		groupName = (FileUtils.isBlank(groupName)) ? ("Default") : (groupName.trim());
		String originalEntry = null;

		for(int i=0; i<favoritesToInsert.length; i++) {

			if(FileUtils.isBlank(favoritesToInsert[i])) {

				continue;
			}

			favoritesToInsert[i] = favoritesToInsert[i].trim();

			if(favoritesToInsert[i].startsWith("[") == false) {

				// store the name in the format like [xxxxx]
				favoritesToInsert[i] = "[" + favoritesToInsert[i] + "]";
			}

			Logger.log(5, "[yxConfig2JList  --  insertProperty]", "", "INFO", "Inserting : [" + favoritesToInsert[i] + "] / [" + groupName + "]");

			// keep the existing comment of the favorite
			originalEntry = properties.getProperty(favoritesToInsert[i]);
			properties.setProperty(favoritesToInsert[i], groupName + ((FileUtils.isBlank(getComment(originalEntry))) ? ("") : ("|" + getComment(originalEntry))));
		}

		saveProperties();
		showProperties(groupName, false, true, filterScope);
		Logger.log(6, "[yxConfig2JList  --  insertProperty(2)]", "END");

		return properties;
	}

	/**
	 * Writes the current Properties to configFileName. It is synchronized on the class together
	 * with editProperty.
	 */
	public static synchronized void saveProperties() {

		PropertyLoader.savePropFile(properties, configFileName, "yxConfig2JList");
	}

	// for list operations
	public static void removeListeners(JList list, ListSelectionListener[] listSelectionListenersHeap, MouseListener[] mouseListenersHeap) {

		// Process ListSelectionListener Heap
		ListSelectionListener[] listSelectionListeners;

		// Removes each selection listener the list itself reports, skipping null elements.
		if((listSelectionListeners = list.getListSelectionListeners()) != null && listSelectionListeners.length > 0) {

			for(int i=0; i<listSelectionListeners.length; i++) {

				if(listSelectionListeners[i] != null) {

					list.removeListSelectionListener(listSelectionListeners[i]);
				}
			}

			Logger.log(7, "[yxConfig2JList  --  removeListeners]", "", "INFO", "ListSelectionListener has been removed!");
		}

		// Process MouseListener Heap
		MouseListener[] mouseListeners;

		// Likewise removes every mouse listener the list reports, whoever registered it.
		if((mouseListeners = list.getMouseListeners()) != null && mouseListeners.length > 0) {

			for(int i=0; i<mouseListeners.length; i++) {

				if(mouseListeners[i] != null) {

					list.removeMouseListener(mouseListeners[i]);
				}
			}

			Logger.log(7, "[yxConfig2JList  --  removeListeners]", "", "INFO", "MouseListener has been removed!");
		}
	}

	/**
	 * Registers each non-null listener from the two arrays on the list. A null or empty array is
	 * skipped.
	 */
	public static void addListeners(JList list, ListSelectionListener[] listSelectionListenersHeap, MouseListener[] mouseListenersHeap) {

		// Process ListSelectionListener Heap

		if(listSelectionListenersHeap != null && listSelectionListenersHeap.length > 0) {

			for(int i=0; i<listSelectionListenersHeap.length; i++) {

				if(listSelectionListenersHeap[i] != null) {

					list.addListSelectionListener(listSelectionListenersHeap[i]);
				}
			}

			Logger.log(7, "[yxConfig2JList  --  addListeners]", "", "INFO", "ListSelectionListener has been added!");
		}

		// Process MouseListener Heap

		if(mouseListenersHeap != null && mouseListenersHeap.length > 0) {

			for(int i=0; i<mouseListenersHeap.length; i++) {

				if(mouseListenersHeap[i] != null) {

					list.addMouseListener(mouseListenersHeap[i]);
				}
			}

			Logger.log(7, "[yxConfig2JList  --  addListeners]", "", "INFO", "MouseListener has been added!");
		}
	}

	/**
	 * A blank entry never matches. "NO FILTER" and "ONLY THE HIGHLIGHTED FAVORITES" match
	 * everything. The file filters need an absolute path as isAbsolutePath defines it and then
	 * check the file system. Any other filter is a case-insensitive regular expression compiled on
	 * each call.
	 */
	public static boolean matchesFilter(String entry, String filter) {

		 // returns if the entry matches the filter
		if(FileUtils.isBlank(entry)) {

			return false;
		}

		Pattern p = null;
		Matcher m = null;

		if(filter.equalsIgnoreCase("NO FILTER") || filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED FAVORITES")) {

			return true;
		}

		if(filter.equalsIgnoreCase("ONLY ACCESSIBLE FILES")) {

			if(isAbsolutePath(entry) == false) {

				return false;
			}

			File f = new File(entry);

			if(f.isFile()) {

				return true;

			} else {

				return false;
			}

		} else if(filter.equalsIgnoreCase("ONLY ACCESSIBLE DIRECTORIES")) {

			if(isAbsolutePath(entry) == false) {

				return false;
			}

			File f = new File(entry);

			if(f.isDirectory()) {

				return true;

			} else {

				return false;
			}

		} else if(filter.equalsIgnoreCase("ONLY LINKS")) {

			// A link is any entry that is not an absolute path, such as a web address or
			// "docs/a.txt".
			if(isAbsolutePath(entry) == false) {

				return true;

			} else {

				return false;
			}

		} else if(filter.equalsIgnoreCase("ONLY ACCESSIBLE FILES AND DIRECTORIES")) {

			if(isAbsolutePath(entry) == false) {

				return false;
			}

			File f = new File(entry);

			if(f.isFile() || f.isDirectory()) {

				return true;

			} else {

				return false;
			}

		} else if(filter.equalsIgnoreCase("ONLY NON-ACCESSIBLE FILES AND DIRECTORIES")) {

			if(isAbsolutePath(entry) == false) {

				return false;
			}

			File f = new File(entry);

			// Matches an absolute path that does not exist.
			if(f.exists() == false) {

				return true;

			} else {

				return false;
			}

		} else {

			// user-defined filter: the filter is a regular expression
			try {

				// An invalid pattern, for example "([", makes every entry fail to match instead of
				// throwing.
				p = Pattern.compile(filter, Pattern.CASE_INSENSITIVE);

			} catch(PatternSyntaxException e) {

				return false;
			}

			m = p.matcher(entry);

			// find() accepts a match anywhere in the entry. For example, "pdf" matches
			// "/home/A.PDF".
			if(m.find()) {

				return true;

			} else {

				return false;
			}
		}
	}

	/**
	 * Returns "" for a blank name. It trims, then strips one trailing "]=" or "]" and one leading
	 * "[". For example, " [notes]= " becomes "notes".
	 */
	public static String toFavoriteKey(String favoriteName) {

		// strips the surrounding "[" and "]" (or "]=") from a property key

		if(FileUtils.isBlank(favoriteName)) {

			return "";
		}

		favoriteName = favoriteName.trim();

		if(favoriteName.endsWith("]=")) { // remove the special characters if they have been inserted

			favoriteName = favoriteName.substring(0, favoriteName.length() - 2);

		} else if(favoriteName.endsWith("]")) { // remove the special characters if they have been inserted

			favoriteName = favoriteName.substring(0, favoriteName.length() - 1);
		}

		if(favoriteName.startsWith("[")) { // remove preceding special characters

			favoriteName = favoriteName.substring(1, favoriteName.length());
		}

		return favoriteName;
	}

	/**
	 * Returns the text after the first "|", untrimmed, or "" when the value is blank or has no
	 * "|". For example, "Work|a|b" gives "a|b".
	 */
	public static String getComment(String propEntryOrFavKey) {

		if(FileUtils.isBlank(propEntryOrFavKey)) {

			return "";
		}

		int seperatorIndex = -1;

		if((seperatorIndex = propEntryOrFavKey.indexOf("|")) == -1) {

			return "";

		} else {

			return propEntryOrFavKey.substring(seperatorIndex + 1);
		}
	}

	/**
	 * Returns the trimmed text before the first "|", or the whole trimmed value without one. For
	 * example, "Work |x" gives "Work".
	 */
	public static String getGroupName(String groupNameOrEntry) {

		if(FileUtils.isBlank(groupNameOrEntry)) {

			return "";
		}

		int seperatorIndex = -1;

		if((seperatorIndex = groupNameOrEntry.indexOf("|")) == -1) {

			return groupNameOrEntry.trim();

		} else {

			return groupNameOrEntry.substring(0, seperatorIndex).trim();
		}
	}

	/**
	 * Maps filter names, ignoring case, to short codes. Blank and "NO FILTER" give "NO". Every
	 * name not listed before the final return, as well as the user-defined one, gives "F6".
	 */
	public static String toFilterCode(String filterMode) {

		if(FileUtils.isBlank(filterMode)) {

            return "NO";

		} else if(filterMode.equalsIgnoreCase("NO FILTER")) {

			return "NO";

		} else if(filterMode.equalsIgnoreCase("ONLY LINKS")) {

			return "F1";

		} else if(filterMode.equalsIgnoreCase("ONLY ACCESSIBLE FILES AND DIRECTORIES")) {

			return "F2";

		} else if(filterMode.equalsIgnoreCase("ONLY ACCESSIBLE FILES")) {

			return "F3";

		} else if(filterMode.equalsIgnoreCase("ONLY ACCESSIBLE DIRECTORIES")) {

			return "F4";

		} else if(filterMode.equalsIgnoreCase("ONLY NON-ACCESSIBLE FILES AND DIRECTORIES")) {

			return "F5";

		} else if(filterMode.equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS")) {

			return "F6";
		}

		return "F6";
	}

	/**
	 * A blank value or "NO FILTER" gives "NO". Any other value gives "G1".
	 */
	public static String toGroupFilterCode(String filterMode) {

		if(FileUtils.isBlank(filterMode)) {

            return "NO";

		} else if(filterMode.equalsIgnoreCase("NO FILTER")) {

			return "NO";

		} else if(filterMode.equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS")) {

			return "G1";
		}

		return "G1";
	}

	/**
	 * True for a drive letter form such as "c:..." or a leading "/". The path must not be
	 * null.
	 */
	private static boolean isAbsolutePath(String path) {

		// For example, "c:\x" and "/etc" count as absolute, while "docs/a" does not. A
		// one-character path is checked only for "/".
		if((path.length() > 1 && path.charAt(1) == ':') || path.startsWith("/")) { // check if this is an absolute path

			return true;

		} else {

			return false;
		}
	}
}

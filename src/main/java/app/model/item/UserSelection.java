package app.model.item;

import android.content.Context;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao;

import app.util.AppUtils;
import app.api.model.RadioSync;
import app.db.greendao.DaoSession;
import app.db.greendao.Top;
import app.db.greendao.UserSelectedEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface class to access and manage user selections using a DAO
 */
public class UserSelection {

    /**
     * The stored row whose id and type this wrapper reads.
     */
    public final UserSelectedEntity entity;
    public UserSelection(UserSelectedEntity entity) {
        this.entity = entity;
    }

    /**
     * Insert a user selected entity in the database. Does no other checks.
     *
     * @param context (required to send Broadcasts)
     * @param session - the DAO session
     * @param id - of the user selected item - must match the type
     * @param type - of the user selected item
     * @param subtype - can be 0, unless the item is a Podcast
     * @param timestamp - when the item was selected. Can be 0, and the current time will be set
     */
    public static void insertSelection(Context context, DaoSession session, long id, int type, int subtype, long timestamp) {
        // A fresh entity is built on every call; no existing row with the same id, type and
        // subtype is looked up first.
        UserSelectedEntity selectedEntity = new UserSelectedEntity();
        selectedEntity.id = id;
        selectedEntity.type = type;
        selectedEntity.subtype = subtype;

        // Zero means now, so a caller cannot store a timestamp of 0.
        if (timestamp == 0) {
            selectedEntity.timestamp = currentTimeSeconds();
        } else {
            selectedEntity.timestamp = timestamp;
        }

        session.userSelectedEntityDao.insertOrReplace(selectedEntity);

        // Notify listeners of the change
        AppUtils.sendBroadcast(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
    }

    /**
     * Insert a user selected entity in the database, and save the related item.
     *
     * @param context (required to send Broadcasts)
     * @param session - the DAO session
     * @param item - user selected item
     * @param subtype - can be 0, unless the item is a Podcast
     * @param timestamp - when the item was selected. Can be 0, and the current time will be set
     */

    public static void updateSelection(Context context, DaoSession session,
                                       Selectable item, int subtype, long timestamp) {
        // A null item is ignored: nothing is written and no broadcast is sent.
        if (item == null) {
            return;
        }

        // The selection row is written first, then the related Top or podcast is saved so
        // toSelectable can load it back by the same id.
        insertSelection(context, session, item.getId(), item.getType(), subtype, timestamp);

        // Radio items get no extra save; only charts and podcasts have the rows that
        // deleteIfUnselected later removes.
        if (item instanceof ChartItem) {
            Top top = ((ChartItem) item).topic;
            // Without a topic only the selection row is written, and toSelectable finds a Top only
            // if one is already stored.
            if (top != null) {
                session.topDao.insertOrReplace(top);
            }
        } else if (item instanceof PodcastItem) {
            PodcastItem.savePodcast(session, (PodcastItem) item);
        }
    }

    /**
     * Deletes a user selected entity in the database.
     *
     * @param context (required to send Broadcasts)
     * @param session - the DAO session
     * @param id - of the user selected item - must match the type
     * @param type - of the user selected item
     * @param subtype - can be 0, unless the item is a Podcast
     */
    public static void removeSelection(Context context, DaoSession session, long id, int type, int subtype) {
        GDAOUserSelectedEntityDao dao = session.userSelectedEntityDao;

        // Id, type and subtype must all match, so a podcast's rows under other subtypes are kept.
        QueryBuilder<UserSelectedEntity> query = dao.queryBuilder();
        query.where(GDAOUserSelectedEntityDao.Properties.Id.eq(id), GDAOUserSelectedEntityDao.Properties.Type.eq(type), GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtype));
        query.buildDelete().executeDeleteWithoutDetachingEntities();
        // Runs after the removal above, so the remaining-reference count no longer sees the
        // removed row.
        deleteIfUnselected(session, id, type);

        // Notify listeners of the change
        AppUtils.sendBroadcast(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
    }

    /**
     * Removes the Podcast/Top item from its table if no user selected
     * entity references it anymore
     * @param session - the DAO session
     * @param id - of the user selected item - must match the type
     * @param type - of the user selected item
     */
    public static void deleteIfUnselected(DaoSession session, Long id, int type) {
        // id must not be null; it is unboxed here.
        long idValue = id;
        GDAOUserSelectedEntityDao dao = session.userSelectedEntityDao;

        QueryBuilder<UserSelectedEntity> query = dao.queryBuilder();
        // Subtype is not filtered, so the podcast or Top row is kept while any selection of that
        // id and type remains.
        query.where(GDAOUserSelectedEntityDao.Properties.Id.eq(idValue), GDAOUserSelectedEntityDao.Properties.Type.eq(type));
        boolean stillSelected = query.count() > 0;
        if (!stillSelected) {
            // Type 0 and any other type leave their tables untouched.
            switch (type) {
                case 1:
                    session.podcastDao.deleteByKey(idValue);
                    break;
                case 2:
                    session.topDao.deleteByKey(idValue);
                    break;
            }
        }
    }

    /**
     * Gets a list of UserSelection filtered by subtype and types, ordered by timestamp.
     *
     * @param session - the DAO session
     * @param types - allowed types from the item (i.e. [1,2] for Podcasts and Tops)
     * @param subtype - can be 0, unless the item is a Podcast
     */
    public static List<UserSelection> getSelections(DaoSession session, int subtype, int[] types) {
        // Each int is boxed into an Object array for the type filter.
        Object[] objectTypes = new Object[types.length];
        for (int i = 0; i < types.length; i++) objectTypes[i] = types[i];

        GDAOUserSelectedEntityDao dao = session.userSelectedEntityDao;
        QueryBuilder<UserSelectedEntity> entities = dao.queryBuilder();
        // Both filters apply together: a row must match the subtype and one of the given types.
        entities.where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtype));
        entities.where(GDAOUserSelectedEntityDao.Properties.Type.in(objectTypes));
        entities.orderDesc(GDAOUserSelectedEntityDao.Properties.Timestamp);
        List<UserSelectedEntity> list = entities.list();
        // Null entries are skipped; a null query result leaves result null.
        ArrayList<UserSelection> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (UserSelectedEntity entity : list) {
                if (entity != null) {
                    result.add(new UserSelection(entity));
                }
            }
        }

        return result;
    }

    /**
     * Get the current time stamp in seconds
     *
     * @return timeStamp the current time stamp at call
     */
    public static long currentTimeSeconds() {
        // Integer division truncates: 1999 ms gives 1 s.
        return (long) (System.currentTimeMillis() / 1000);
    }

    /**
     * Check if a Selectable (RadioItem, ChartItem) is a user selected item
     *
     * @param session - the DAO session
     * @return boolean, if the item was previously selected by the user
     */

    public static boolean isSelected(DaoSession session, Selectable item) {
        // Only subtype 0 is checked, so an item selected only under another subtype reads as not
        // selected here.
        return isSelectedWithSubtype(session, item, 0);
    }

    /**
     * Check if a Selectable (RadioItem, ChartItem) is a user selected item,
     * with a specified subtype
     *
     * @param session - the DAO session
     * @return boolean, if the item was previously selected by the user with the subtype
     */
    public static boolean isSelectedWithSubtype(DaoSession session, Selectable item, int subtype) {
        // A null item is never selected.
        if (item != null) {
            long itemId = item.getId();
            int type = item.getType();
            GDAOUserSelectedEntityDao dao = session.userSelectedEntityDao;
            QueryBuilder<UserSelectedEntity> query = dao.queryBuilder();
            query.where(GDAOUserSelectedEntityDao.Properties.Id.eq(itemId), GDAOUserSelectedEntityDao.Properties.Type.eq(type), GDAOUserSelectedEntityDao.Properties.Subtype.eq(subtype));
            long num_of = query.count();
            return num_of > 0;
        }

        return false;
    }

    /**
     * Toggles the selection state of a selectable item
     *
     * @return true if was selected, false if was unselected
     */
    public static boolean toggleSelection(Context context, DaoSession session, String source, Selectable item) {
        // Toggling always uses subtype 0, matching isSelected; storage changes before the sync
        // call.
        if (isSelected(session, item)) {
            removeSelection(context, session, item.getId(), item.getType(), 0);
            RadioSync.syncFavorites(session, source, item, 1, false, false, "");
            return false;
        } else {
            // The current time is passed explicitly, so the zero-means-now fallback is not used.
            updateSelection(context, session, item, 0, currentTimeSeconds());
            RadioSync.syncFavorites(session, source, item, 2, false, false, "");
            return true;
        }
    }

    public long getId() {
        return entity.id;
    }

    /**
     * Returns null when the Top row is missing; an unknown type throws instead.
     */
    public Selectable toSelectable(DaoSession session) {
        Selectable selectable = null;

        switch (entity.type) {
            case 0:
                selectable = RadioItem.findRadio(session, getId());
                break;
            case 1:
                selectable = PodcastItem.loadPodcast(session, getId());
                break;
            case 2:
                Top top = session.topDao.load(getId());
                if (top != null) {
                    selectable = new ChartItem(top);
                }
                break;
            default:
                // An Error, not an Exception, so catch (Exception) blocks do not catch it.
                throw new Error("Unsupported type!");
        }

        return selectable;
    }

}

/*
 * Stores the organisation tree from org messages as TbContactGroup rows keyed by account pin and
 * groupId, with each row pointing at its parent through parentGroupId. The save methods write the
 * received group, then replace or merge its child groups, and hand each group's users to
 * ContactDbHelper. A child keeps its locally stored version while newestVersion takes the server's
 * value. Each save method wraps its writes in one transaction on the shared DbUtils from DbHelper
 * and calls the small query and delete helpers below. Database errors are printed and swallowed,
 * so callers get null or no change rather than an exception.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.DbUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.waiter.AppConfig;

public class ContactGroupDbHelper {

	/**
	 * Delegates to the DbHelper singleton, which is created on first use if it does not exist yet.
	 */
	public static DbUtils db() {
		return DbHelper.db();
	}

	// 检查代码是否在ui线程运行
	private static void threadCheck(String method) {
		// Only logs a warning when called on the main thread; it never blocks the call or throws.
		DbHelper.threadCheck(method);
	}

	/**
	 * Writes two levels: the received group itself and its direct children, then the users of each
	 * child and of the group. Groups nested inside the entries of body.groups are not written
	 * here.
	 */
	public static void saveOrgNew(String app_pin, down_org_new.Body body) {
		threadCheck("saveOrgNew");
		if (app_pin == null || body == null) {
			return;
		}
		try {
			// 使用事务处理：
			db().beginTransaction();
			// Read before anything is written, so an empty groupName can fall back to the stored
			// name and the stored id and parent link can be kept.
			TbContactGroup parent = queryContactGroupByGroupId(app_pin, body.groupId);

			TbContactGroup parentTbGroup = new TbContactGroup();
			parentTbGroup.pin = app_pin;
			parentTbGroup.groupId = body.groupId;
			if (!TextUtils.isEmpty(body.groupName)) {
				parentTbGroup.name = body.groupName;
			} else if (parent != null) {
				parentTbGroup.name = parent.name;
			}
			// The received group is taken as current, so both version fields get the server value.
			parentTbGroup.version = parentTbGroup.newestVersion = body.version;

			// Reusing the stored id and parent link keeps the rewritten row attached where it was.
			// A group seen for the first time gets a parent only when its groupId is 1, which
			// becomes -1; any other new group leaves parentGroupId unset.
			if (parent != null) {
				parentTbGroup.id = parent.id;
				parentTbGroup.parentGroupId = parent.parentGroupId;
			} else if (parentTbGroup.groupId == 1) {
				// 这里这样判断，不够健壮。
				parentTbGroup.parentGroupId = -1L;
			}

			saveContactGroup(parentTbGroup);

			// 解析子节点
			if (body.groups != null) {
				// The old children must be read before the delete on the next line. Read
				// afterwards they would be gone, and every child would lose its stored version.
				List<TbContactGroup> olds = queryContactGroupByParentGroupId(app_pin, body.groupId);
				deleteContactGroupByParentGroupId(app_pin, body.groupId);

				// Both arguments are non-null here, so olds is null only when the query failed.
				// The else branch then saves the children without any carried version.
				if (olds != null) {
					for (down_org_new.Body group : body.groups) {
						TbContactGroup contactGroup = new TbContactGroup();
						contactGroup.pin = app_pin;
						contactGroup.parentGroupId = body.groupId;
						contactGroup.groupId = group.groupId;
						contactGroup.name = group.groupName;
						contactGroup.newestVersion = group.version;
						// Any groupType other than staff or waiter leaves groupType untouched.
						if ("staff".equals(group.groupType)) {
							contactGroup.groupType = 2;
						} else if ("waiter".equals(group.groupType)) {
							contactGroup.groupType = 1;
						}
						// 检查老版本对应的版本号
						for (TbContactGroup old : olds) {
							// The == test catches the same Long instance or both null. equals
							// catches equal values in distinct boxes, e.g. two Long objects
							// holding 500 that == would call different.
							if (old.groupId == contactGroup.groupId
									|| (old.groupId != null && old.groupId.equals(contactGroup.groupId))) {
								// version keeps the stored value while newestVersion holds the
								// server's, so the two can differ after this save. A child with no
								// stored match leaves version unset.
								contactGroup.version = old.version;
								break;
							}
						}
						saveContactGroup(contactGroup);
						// 保存此分组下的联系人
						ContactDbHelper.saveContactAtParentGroup(app_pin, group.users, group.groupId, TcpConstant.CLIENT_APP);
					}
				} else {
					for (down_org_new.Body group : body.groups) {
						TbContactGroup contactGroup = new TbContactGroup();
						contactGroup.pin = app_pin;
						contactGroup.parentGroupId = body.groupId;
						contactGroup.groupId = group.groupId;
						contactGroup.name = group.groupName;
						contactGroup.newestVersion = group.version;
						if ("staff".equals(group.groupType)) {
							contactGroup.groupType = 2;
						} else if ("waiter".equals(group.groupType)) {
							contactGroup.groupType = 1;
						}
						saveContactGroup(contactGroup);
						// 保存此分组下的联系人
						ContactDbHelper.saveContactAtParentGroup(app_pin, group.users, group.groupId, TcpConstant.CLIENT_APP);
					}
				}
			}
			// 保存此分组下的联系人
			ContactDbHelper.saveContactAtParentGroup(app_pin, body.users, body.groupId, TcpConstant.CLIENT_APP);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db().setTransactionSuccessful();
			db().endTransaction();
		}
	}

	/**
	 * Merges instead of replacing: no child of body is deleted. A child that already has a row
	 * under this parent is updated through upDateGroup, and any other child is saved as new. It
	 * also walks one level deeper, saves users only for those third-level groups, and writes no
	 * children when the old-children query fails.
	 */
	private void saveOrgNewGroup(String app_pin, down_org_new.Body body) {
		if (app_pin == null || body == null) {
			return;
		}
		db().beginTransaction();
		try {
			TbContactGroup parent = queryContactGroupByGroupId(app_pin, body.groupId);
			TbContactGroup parentTbGroup = new TbContactGroup();
			parentTbGroup.pin = app_pin;
			parentTbGroup.groupId = body.groupId;
			if (!TextUtils.isEmpty(body.groupName)) {
				parentTbGroup.name = body.groupName;
			} else if (parent != null) {
				parentTbGroup.name = parent.name;
			}
			parentTbGroup.version = parentTbGroup.newestVersion = body.version;
			// 保证不会被更新成-1.
			if (parent != null) {
				parentTbGroup.id = parent.id;
				parentTbGroup.parentGroupId = parent.parentGroupId;
			} else if (parentTbGroup.groupId == 1) {
				// 这里这样判断，不够健壮。
				parentTbGroup.parentGroupId = -1L;
			}
			saveContactGroup(parentTbGroup);
			// 解析子节点
			if (body.groups != null) {
				List<TbContactGroup> olds = queryContactGroupByParentGroupId(app_pin, body.groupId);
				if (olds != null) {
					for (down_org_new.Body group : body.groups) {
						TbContactGroup tbgroup = new TbContactGroup();
						tbgroup.pin = app_pin;
						tbgroup.parentGroupId = body.groupId;
						tbgroup.groupId = group.groupId;
						tbgroup.name = group.groupName;
						tbgroup.newestVersion = group.version;
						if ("staff".equals(group.groupType)) {
							tbgroup.groupType = 2;
						} else if ("waiter".equals(group.groupType)) {
							tbgroup.groupType = 1;
						}
						// isSave records whether a stored match was found, so each child is
						// written once, either by update or by save.
						boolean isSave = false;
						for (TbContactGroup old : olds) {
							if (old.groupId == tbgroup.groupId || old.groupId.equals(tbgroup.groupId)) {
								tbgroup.version = old.version;
								upDateGroup(tbgroup);
								isSave = true;
								break;
							}
						}
						if (!isSave) {
							saveContactGroup(tbgroup);
						}
						// Grandchildren go through the same match-then-update-or-save step, with
						// parentGroupId set to the child's groupId.
						if (group.groups != null) {
							for (down_org_new.Body g : group.groups) {
								TbContactGroup sg = new TbContactGroup();
								sg.pin = app_pin;
								sg.parentGroupId = group.groupId;
								sg.groupId = g.groupId;
								sg.name = g.groupName;
								sg.newestVersion = g.version;
								if ("staff".equals(g.groupType)) {
									sg.groupType = 2;
								} else if ("waiter".equals(g.groupType)) {
									sg.groupType = 1;
								}
								boolean isSave1 = false;
								List<TbContactGroup> oldGroups = queryContactGroupByParentGroupId(app_pin, g.groupId);
								for (TbContactGroup old : oldGroups) {
									if (old.groupId == sg.groupId || old.groupId.equals(sg.groupId)) {
										sg.version = old.version;
										upDateGroup(sg);
										isSave1 = true;
										break;
									}
								}
								if (!isSave1) {
									saveContactGroup(sg);
								}
								// 保存此分组下的联系人
								ContactDbHelper.saveContactAtParentGroup(app_pin, g.users, g.groupId, TcpConstant.CLIENT_APP);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db().setTransactionSuccessful();
			db().endTransaction();
		}
	}

	/**
	 * Looks up a row by the logged-in uid from AppConfig and a labelId equal to the group's
	 * groupId. It inserts the group if none is found; otherwise it copies that row's id and
	 * updates in place.
	 */
	private static void upDateGroup(TbContactGroup group) {
		threadCheck("upDateGroup");
		try {
			WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid()).and("labelId", "=", group.groupId);
			TbGetLabel l = db().findFirst(Selector.from(TbContactGroup.class).where(whereBuilder));
			if (l == null) {
				db().save(group);
			} else {
				group.id = l.id;
				db().update(group);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化企业联系人结构
	 */
	public static void saveOrgNewAndSub(String app_pin, down_org_new.Body body) {
		// Rebuilds three levels under body. The group itself is saved first. Its children are
		// deleted and re-saved with their stored version carried over. Its grandchildren are
		// deleted and re-saved without a version. Each level's users are saved along the way.
		threadCheck("saveOrgNewAndSub");
		if (app_pin == null || body == null) {
			return;
		}

		try {
			db().beginTransaction();
			TbContactGroup parent = queryContactGroupByGroupId(app_pin, body.groupId);
			TbContactGroup parentTbGroup = new TbContactGroup();
			parentTbGroup.pin = app_pin;
			parentTbGroup.groupId = body.groupId;
			if (!TextUtils.isEmpty(body.groupName)) {
				parentTbGroup.name = body.groupName;
			} else if (parent != null) {
				parentTbGroup.name = parent.name;
			}
			parentTbGroup.version = parentTbGroup.newestVersion = body.version;

			// 保证不会被更新成-1.
			if (parent != null) {
				parentTbGroup.id = parent.id;
				parentTbGroup.parentGroupId = parent.parentGroupId;
			} else if (parentTbGroup.groupId == 1) {
				// 这里这样判断，不够健壮。
				parentTbGroup.parentGroupId = -1L;
			}
			saveContactGroup(parentTbGroup);

			// 解析子节点
			if (body.groups != null) {
				// As in saveOrgNew, the old children are read before the delete so their versions
				// are still available.
				List<TbContactGroup> olds = queryContactGroupByParentGroupId(app_pin, body.groupId);
				// 删除老数据
				deleteContactGroupByParentGroupId(app_pin, body.groupId);
				if (olds != null) {
					for (down_org_new.Body group : body.groups) {
						TbContactGroup tbGroup = new TbContactGroup();
						tbGroup.pin = app_pin;
						tbGroup.parentGroupId = body.groupId;
						tbGroup.groupId = group.groupId;
						tbGroup.name = group.groupName;
						tbGroup.newestVersion = group.version;
						if ("staff".equals(group.groupType)) {
							tbGroup.groupType = 2;
						} else if ("waiter".equals(group.groupType)) {
							tbGroup.groupType = 1;
						}
						// 检查以前分组的版本号,保存(一级)
						for (TbContactGroup old : olds) {
							if (old.groupId == tbGroup.groupId
									|| (old.groupId != null && old.groupId.equals(tbGroup.groupId))) {
								tbGroup.version = old.version;
								break;
							}
						}
						saveContactGroup(tbGroup);
						// 保存此分组下的联系人并删除隶属于这个分组的分组（第二级）
						ContactDbHelper.saveContactAtParentGroup(app_pin, group.users, group.groupId, TcpConstant.CLIENT_APP);
						// Clears each child's own children before its incoming ones are saved, so
						// grandchildren dropped by the server disappear. E.g. a child that had
						// sub-groups 7 and 8 and now receives only 8 ends with just 8; with
						// group.groups null it ends with none.
						deleteContactGroupByParentGroupId(app_pin, group.groupId);
						if (group.groups != null) {
							for (down_org_new.Body g : group.groups) {
								TbContactGroup t = new TbContactGroup();
								t.pin = app_pin;
								t.parentGroupId = group.groupId;
								t.groupId = g.groupId;
								t.name = g.groupName;
								t.newestVersion = g.version;
								if ("staff".equals(g.groupType)) {
									t.groupType = 2;
								} else if ("waiter".equals(g.groupType)) {
									t.groupType = 1;
								}
								// Grandchildren are new rows after the delete above, so version
								// stays unset and only newestVersion is filled.
								saveContactGroup(t);
								// 保存此分组下的联系人（第三级）
								ContactDbHelper.saveContactAtParentGroup(app_pin, g.users, g.groupId, TcpConstant.CLIENT_APP);
							}
						}
					}
				} else {
					// When the old-children query failed, only two levels are written and
					// grandchildren are skipped, although the old children were already deleted.
					for (down_org_new.Body group : body.groups) {
						TbContactGroup contactGroup = new TbContactGroup();
						contactGroup.pin = app_pin;
						contactGroup.parentGroupId = body.groupId;
						contactGroup.groupId = group.groupId;
						contactGroup.name = group.groupName;
						contactGroup.newestVersion = group.version;
						if ("staff".equals(group.groupType)) {
							contactGroup.groupType = 2;
						} else if ("waiter".equals(group.groupType)) {
							contactGroup.groupType = 1;
						}

						saveContactGroup(contactGroup);
						// 保存此分组下的联系人
						ContactDbHelper.saveContactAtParentGroup(app_pin, group.users, group.groupId, TcpConstant.CLIENT_APP);
					}
				}
			}
			// 保存此分组下的联系人
			ContactDbHelper.saveContactAtParentGroup(app_pin, body.users, body.groupId, TcpConstant.CLIENT_APP);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db().setTransactionSuccessful();
			db().endTransaction();
		}
	}

	/**
	 * Returns the first row for this pin whose groupId is the fixed value 99999999. It returns
	 * null when pin is null, when no row is found or when the query fails.
	 */
	public static TbContactGroup queryVenderOperatorGroup(String pin) {
		if (pin == null)
			return null;

		WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", pin).and("groupId", "=", 99999999L);
		try {
			TbContactGroup group = db().findFirst(Selector.from(TbContactGroup.class).where(whereBuilder));
			return group;
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Errors are printed only, so a failed write stays invisible to the caller and any surrounding
	 * transaction carries on.
	 */
	public static void saveContactGroup(TbContactGroup group) {
		threadCheck("saveContactGroup");
		try {
			db().saveOrUpdate(group);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the rows of this pin with the given groupId. Null arguments make it a no-op.
	 */
	public static void deleteContactGroupByGroupId(String app_pin, Long groupId) {
		threadCheck("deleteContactGroupByGroupId");
		if (app_pin == null || groupId == null) {
			return;
		}
		WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", app_pin).and("groupId", "=", groupId);
		try {
			db().delete(TbContactGroup.class, whereBuilder);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the whole child set of a parent for this pin but not the parent row itself. The save
	 * methods call it before re-inserting children.
	 */
	public static void deleteContactGroupByParentGroupId(String app_pin, Long parentGroupId) {
		threadCheck("deleteContactGroupByParentGroupId");
		if (app_pin == null || parentGroupId == null) {
			return;
		}
		WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", app_pin).and("parentGroupId", "=", parentGroupId);
		try {
			db().delete(TbContactGroup.class, whereBuilder);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null arguments or a DbException both give null, which callers treat the same as no stored
	 * group.
	 */
	public static TbContactGroup queryContactGroupByGroupId(String app_pin, Long groupId) {
		threadCheck("queryContactGroupByGroupId");
		if (app_pin == null || groupId == null) {
			return null;
		}
		WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", app_pin).and("groupId", "=", groupId);
		try {
			TbContactGroup group = db().findFirst(Selector.from(TbContactGroup.class).where(whereBuilder));
			return group;
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null on null arguments or a query error, and the save methods use that null to pick
	 * their fallback branch.
	 */
	public static List<TbContactGroup> queryContactGroupByParentGroupId(String app_pin, Long parentGroupId) {
		threadCheck("queryContactGroupByParentGroupId");
		if (app_pin == null || parentGroupId == null) {
			return null;
		}
		WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", app_pin).and("parentGroupId", "=", parentGroupId);
		try {
			List<TbContactGroup> groups = db().findAllNoCache(Selector.from(TbContactGroup.class).where(whereBuilder));
			return groups;
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 返回pin模糊匹配的分组，按pin排序
	 */
	public static List<TbContactGroup> queryContactGroupUserAtPin(String app_pin) {
		if (app_pin == null) {
			return null;
		}
		// The pin is wrapped in % on both sides, so any stored pin containing it matches; e.g. ab
		// matches xaby. A % or _ inside app_pin also acts as a wildcard.
		WhereBuilder whereBuilder = WhereBuilder.b("pin", "LIKE", "%" + app_pin + "%");
		try {
			List<TbContactGroup> groups = db().findAll(
					Selector.from(TbContactGroup.class).where(whereBuilder).orderBy("pin", true));
			return groups;
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

}

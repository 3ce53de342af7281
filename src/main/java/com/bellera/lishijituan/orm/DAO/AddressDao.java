/*
 * Lazily created singleton that reads and writes Address rows through the DAO from
 * DataBaseHelper.getHelper(mContext). Lookups filter on admin_area_code, either as an exact number
 * or as a LIKE pattern built from a parent's code, often combined with an area_level of 1, 2 or 3.
 * Query methods catch SQLException and print it, so a failure appears as null, an empty list or a
 * fixed fallback, depending on the method. getPCA joins several getCityNameById lookups into one
 * string.
 */
package com.bellera.lishijituan.orm.DAO;

import android.content.Context;

import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.orm.db.DataBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;

public class AddressDao {
	private Context mContext;

	private static AddressDao mAddressDao;

	private AddressDao(Context context) {
		this.mContext = context;
	}

	/**
	 * 单例
	 * 
	 * @param context
	 * @return
	 */
	public static AddressDao getInstance(Context context) {
		// Unsynchronized lazy creation; the first caller's context is kept and contexts passed
		// later are ignored.
		if (mAddressDao == null) {
			mAddressDao = new AddressDao(context);
		}
		return mAddressDao;
	}

	public void insertData(ArrayList<Address> list) throws SQLException {
		// Rows are created one at a time; a SQLException propagates at once and later entries are
		// not attempted.
		for (int i = 0; i < list.size(); i++) {
			DataBaseHelper.getHelper(mContext).getAddressDAO().create(list.get(i));
		}
	}

	/**
	 * 获取城市ID对应的城市名
	 * 
	 * @param areaId
	 * @return
	 */
	public String getCityNameById(int areaId) {
		ArrayList<Address> mAddress = new ArrayList<Address>();
		try {
			// If several rows share the code, only the first returned name is used.
			mAddress = (ArrayList<Address>) DataBaseHelper.getHelper(mContext)
					.getAddressDAO().queryBuilder().where()
					.eq("admin_area_code", areaId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// If the query threw, mAddress is still empty.
		if (mAddress.size() > 0) {
			return mAddress.get(0).getArea_name();
		}
		// Fallback for an unknown code or a failed query, so a miss yields this text rather than
		// null.
		return "全国";

	}

	/**
	 * 获取城市ID对应的城市
	 * 
	 * @param areaId
	 * @return
	 */
	public Address getAddressById(int areaId) {
		Address address = null;
		try {
			// queryForFirst gives null when no row matches; a SQLException also leaves null.
			address = (Address) DataBaseHelper.getHelper(mContext)
					.getAddressDAO().queryBuilder().where()
					.eq("admin_area_code", areaId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return address;
	}
	
	
	public ArrayList<Address> getAllAddress() {
		// Starts as null, so a failed query returns null rather than an empty list.
		ArrayList<Address> mAddList = null;
		try {
			mAddList = (ArrayList<Address>) DataBaseHelper
					.getHelper(mContext).getAddressDAO().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mAddList;
	}

	public ArrayList<Address> getAllProvince() {
		ArrayList<Address> mAddList = new ArrayList<Address>();
		try {
			mAddList = (ArrayList<Address>) DataBaseHelper
					.getHelper(mContext).getAddressDAO().queryBuilder().where()
					.eq("area_level", 1).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A synthetic first entry is prepended even after a failed query, so the result is never
		// empty.
		Address mAddress = new Address(1, "全国", 0, 2);
        mAddList.add(0,mAddress);
		return mAddList;
	}
	/**
	 * Same level-1 query as getAllProvince without the prepended entry; empty on failure.
	 */
	public ArrayList<Address> getProvinceExceptCountry() {
		ArrayList<Address> mAddList = new ArrayList<Address>();
		try {
			mAddList = (ArrayList<Address>) DataBaseHelper
					.getHelper(mContext).getAddressDAO().queryBuilder().where()
					.eq("area_level", 1).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mAddList;
	}
	/**
	 * 根据省获取所有的市
	 * 
	 * @param address
	 * @return
	 */
	public ArrayList<Address> getAllCityByProvince(Address address) {
		// If the query throws, mCitysList stays empty and gets only the entry below.
		ArrayList<Address> mCitysList = new ArrayList<Address>();
		// For a parent code 11 this builds the text '11%', quotes included, as the LIKE argument.
		String likeCond = "'" + address.getAdmin_area_code() + "%'";
		try {
			// Flag 1 selects level-3 rows and flag 0 selects level-2 rows; any other value skips
			// the query and leaves the list empty.
			if (address.getArea_is_municipality() == 1) { // 直辖市
				mCitysList = (ArrayList<Address>) DataBaseHelper
						.getHelper(mContext).getAddressDAO().queryBuilder()
						.where().eq("area_level", 3).and()
						.like("admin_area_code", likeCond).query();
			} else if (address.getArea_is_municipality() == 0) {
				mCitysList = (ArrayList<Address>) DataBaseHelper
						.getHelper(mContext).getAddressDAO().queryBuilder()
						.where().eq("area_level", 2).and()
						.like("admin_area_code", likeCond).query();
			} else {
			    mCitysList=new ArrayList<Address>();
			}
		
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The prepended entry reuses the parent's code with the label 全部, so the list always has
		// at least one element.
		Address address2=new Address(address.getAdmin_area_code(), "全部", 0, 0);
		mCitysList.add(0, address2);
		return mCitysList;
	}
	public ArrayList<Address> getAllCityByProvinceNotWithLevel(Address address) {
       // Unlike getAllCityByProvince, this ignores the municipality flag, always asks for level 2,
       // adds no extra entry and returns null on failure.
       ArrayList<Address> mCityList = null;
           String likeCond = "'" + address.getAdmin_area_code() + "%'";
          try {
               mCityList = (ArrayList<Address>) DataBaseHelper
                           .getHelper(mContext).getAddressDAO().queryBuilder()
                           .where().eq("area_level", 2).and()
                           .like("admin_area_code", likeCond).query();
           }
          catch (SQLException e) {
               e.printStackTrace();
          }
	    return mCityList;
	   }
	public ArrayList<Address> getCountyByCity(Address city) {
		ArrayList<Address> mData = new ArrayList<Address>();
		String likeCond = "'" + city.getAdmin_area_code() + "%'";
		try {
			// Level-3 rows matching the city's code pattern; the list stays empty on failure.
			mData = (ArrayList<Address>) DataBaseHelper
					.getHelper(mContext).getAddressDAO().queryBuilder().where()
					.eq("area_level", 3).and().like("admin_area_code", likeCond)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return mData;

	}
	 public String getPCA(String areaId){
	      String areaInfoString="";
	       // A code longer than two digits is split into prefixes. For example, "110105" gives 11,
	       // 1101 and 110105, and the three names are joined; a city's four-digit code gives two.
	       // A code of three digits makes substring(0,4) throw.
	       if(areaId.length()>2){
	           int province=Integer.parseInt(areaId.substring(0,2));
	           int city=Integer.parseInt(areaId.substring(0,4));
	           int contry=Integer.parseInt(areaId);
	           // Each miss contributes the fallback label, so an unknown city still adds text.
	           areaInfoString=getCityNameById(province)+getCityNameById(city)+(areaId.length()>4?getCityNameById(contry):"");
	          }else{
	             // Codes of one or two characters are looked up whole; an empty or non-numeric
	             // string makes parseInt throw NumberFormatException.
	             areaInfoString=getCityNameById(Integer.parseInt(areaId));
	          }
	      return areaInfoString;
	     }

}

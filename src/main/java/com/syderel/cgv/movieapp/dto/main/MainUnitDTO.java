/*
 * Maps one MAIN_UNIT XML element into a bean using Simple XML annotations: a few identifying
 * strings plus many optional content slots such as charts, banners, the screen, event and theater
 * lists, and weather and reviewer units. Deserialization fills the fields straight from the
 * annotations, and the getters and setters only read or replace those fields, with no checks. The
 * root is not strict, so elements this class does not declare are skipped instead of failing the
 * read. Every member is optional, so a unit holding any subset of these children, including none,
 * still deserializes.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Java serialization of a filled instance also needs every nested DTO and list element it holds to
 * be serializable, since each is written along with this object.
 */
@Root(name = "MAIN_UNIT", strict = false)
public class MainUnitDTO implements Serializable {

	/**
	 * Unit identifiers are kept as raw Strings and UNIT_ORDER is not parsed to a number, so
	 * sorting these values as text puts "10" before "2".
	 */
	@Element(name = "UNIT_ORDER", required = false)
	private String unitOrder;
	@Element(name = "UNIT_KEY", required = false)
	private String unitKey;
	@Element(name = "UNIT_NAME", required = false)
	private String unitName;
	@Element(name = "UNIT_TYPE", required = false)
	private String unitType;

	@ElementList(inline = true, name = "SPECIAL_SCREEN", required = false)
	@Path(value = "SPECIAL_SCREEN_LIST")
	private List<SpecialScreenDTO> specialScreenList = new ArrayList<SpecialScreenDTO>();

	@Element(name = "MOVIE_CHART", required = false, type = MovieChartDTO.class)
	@Path(value = "MOVIE_CHART_LIST")
	private MovieChartDTO movieChartDTO;

	@Element(name = "ARTHOUSE_CHART", required = false, type = ArtHouseChartDTO.class)
	@Path(value = "MOVIE_CHART_LIST")
	private ArtHouseChartDTO arthouseChartDTO;

	@Element(name = "NEXTMOVIE_CHART", required = false, type = NextMovieChartDTO.class)
	@Path(value = "MOVIE_CHART_LIST")
	private NextMovieChartDTO nextMovieChartDTO;

	@Element(name = "TOP_AD", required = false, type = TopAdDTO.class)
	private TopAdDTO topAdDTO;
	
	/**
	 * Entries are named SELECTION but wrapped in MOVIE_SELECTION, so the entry name and the path
	 * have to change together.
	 */
	@ElementList(inline = true, name = "SELECTION", required = false)
	@Path(value = "MOVIE_SELECTION")
	private List<MovieSelectionDTO> movieSelectionList = new ArrayList<MovieSelectionDTO>();
	
	@ElementList(inline = true, name = "EVENT", required = false)
	@Path(value = "EVENT_LIST")
	private List<EventDTO> eventList = new ArrayList<EventDTO>();
	
	@Element(name = "NORMAL_BANNER", required = false, type = NormalBannerDTO.class)
	private NormalBannerDTO normalBannerDTO;
	
	@Element(name = "PERSONAL_BANNER", required = false, type = PersonalBannerDTO.class)
	private PersonalBannerDTO personalBannerDTO;
	
	@Element(name = "MAGAZINE", required = false, type = MagazineDTO.class)
	private MagazineDTO magazineDTO;
	
	@Element(name = "CGV_RECOMMEND", required = false, type = CGVRecommendDTO.class)
	private CGVRecommendDTO cgvRecommendDTO;
	
	@Element(name = "INFO_BANNER", required = false, type = InfoBannerDTO.class)
	private InfoBannerDTO infoBannerDTO;

	@Element(name = "LOAD_URL", required = false)
	@Path(value = "DISCOUNT_INFO")
	private String discountInfoLoadUrl;
	
	@Element(name = "LOAD_URL", required = false)
	@Path(value = "PERSONAL_CLUB_BANNER")
	private String personalClubLoadUrl;
	
	@ElementList(inline = true, name = "THEATER", required = false)
	@Path(value = "THEATER_LIST")
	private List<TheaterDTO> theaterList = new ArrayList<TheaterDTO>();
	
	@Element(name = "PERSONAL_TEXT", required = false)
	private String personalText;
	
	@ElementList(inline = true, name = "MOVIE_RECOMMEND", required = false)
	private List<MovieRecommendDTO> movieRecommendList = new ArrayList<MovieRecommendDTO>();
	
	@Element(name = "INFO_TEXT", required = false)
	private String infoText;
	
	@Element(name = "WEATHER_MOVIE_RECOMMEND_UNIT", required = false, type = WeatherMovieRecommendDTO.class)
	private WeatherMovieRecommendDTO weatherMovieRecommendDTO;
	
	@Element(name = "GOOD_REVIEWER_UNIT", required = false, type = GoodReviewerDTO.class)
	private GoodReviewerDTO goodReviewerDTO;
	
	public String getUnitOrder() {
		return unitOrder;
	}

	public void setUnitOrder(String unitOrder) {
		this.unitOrder = unitOrder;
	}

	public String getUnitKey() {
		return unitKey;
	}

	public void setUnitKey(String unitKey) {
		this.unitKey = unitKey;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	/**
	 * Returns the list object the field holds rather than a copy, so a caller that adds to or
	 * removes from it changes this DTO.
	 */
	public List<SpecialScreenDTO> getSpecialScreenList() {
		return specialScreenList;
	}

	/**
	 * Replaces the list reference; passing null makes later getSpecialScreenList calls return null
	 * instead of the empty default.
	 */
	public void setSpecialScreenList(List<SpecialScreenDTO> specialScreenList) {
		this.specialScreenList = specialScreenList;
	}

	public MovieChartDTO getMovieChartDTO() {
		return movieChartDTO;
	}

	public void setMovieChartDTO(MovieChartDTO movieChartDTO) {
		this.movieChartDTO = movieChartDTO;
	}

	public ArtHouseChartDTO getArthouseChartDTO() {
		return arthouseChartDTO;
	}

	public void setArthouseChartDTO(ArtHouseChartDTO arthouseChartDTO) {
		this.arthouseChartDTO = arthouseChartDTO;
	}

	public NextMovieChartDTO getNextMovieChartDTO() {
		return nextMovieChartDTO;
	}

	public void setNextMovieChartDTO(NextMovieChartDTO nextMovieChartDTO) {
		this.nextMovieChartDTO = nextMovieChartDTO;
	}

	public TopAdDTO getTopAdDTO() {
		return topAdDTO;
	}

	public void setTopAdDTO(TopAdDTO topAdDTO) {
		this.topAdDTO = topAdDTO;
	}

	public List<MovieSelectionDTO> getMovieSelectionList() {
		return movieSelectionList;
	}

	public void setMovieSelectionList(List<MovieSelectionDTO> movieSelectionList) {
		this.movieSelectionList = movieSelectionList;
	}

	public List<EventDTO> getEventList() {
		return eventList;
	}

	public void setEventList(List<EventDTO> eventList) {
		this.eventList = eventList;
	}

	public NormalBannerDTO getNormalBannerDTO() {
		return normalBannerDTO;
	}

	public void setNormalBannerDTO(NormalBannerDTO normalBannerDTO) {
		this.normalBannerDTO = normalBannerDTO;
	}

	public PersonalBannerDTO getPersonalBannerDTO() {
		return personalBannerDTO;
	}

	public void setPersonalBannerDTO(PersonalBannerDTO personalBannerDTO) {
		this.personalBannerDTO = personalBannerDTO;
	}

	public MagazineDTO getMagazineDTO() {
		return magazineDTO;
	}

	public void setMagazineDTO(MagazineDTO magazineDTO) {
		this.magazineDTO = magazineDTO;
	}

	public CGVRecommendDTO getCgvRecommendDTO() {
		return cgvRecommendDTO;
	}

	public void setCgvRecommendDTO(CGVRecommendDTO cgvRecommendDTO) {
		this.cgvRecommendDTO = cgvRecommendDTO;
	}

	public InfoBannerDTO getInfoBannerDTO() {
		return infoBannerDTO;
	}

	public void setInfoBannerDTO(InfoBannerDTO infoBannerDTO) {
		this.infoBannerDTO = infoBannerDTO;
	}

	/**
	 * Returns the LOAD_URL read from under DISCOUNT_INFO, never the one under
	 * PERSONAL_CLUB_BANNER, which has its own getter below.
	 */
	public String getDiscountInfoLoadUrl() {
		return discountInfoLoadUrl;
	}

	public void setDiscountInfoLoadUrl(String discountInfoLoadUrl) {
		this.discountInfoLoadUrl = discountInfoLoadUrl;
	}

	public String getPersonalClubLoadUrl() {
		return personalClubLoadUrl;
	}

	public void setPersonalClubLoadUrl(String personalClubLoadUrl) {
		this.personalClubLoadUrl = personalClubLoadUrl;
	}

	public List<TheaterDTO> getTheaterList() {
		return theaterList;
	}

	public void setTheaterList(List<TheaterDTO> theaterList) {
		this.theaterList = theaterList;
	}

	public String getPersonalText() {
		return personalText;
	}

	public void setPersonalText(String personalText) {
		this.personalText = personalText;
	}

	public List<MovieRecommendDTO> getMovieRecommendList() {
		return movieRecommendList;
	}

	public void setMovieRecommendList(List<MovieRecommendDTO> movieRecommendList) {
		this.movieRecommendList = movieRecommendList;
	}

	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public WeatherMovieRecommendDTO getWeatherMovieRecommendDTO() {
		return weatherMovieRecommendDTO;
	}

	public void setWeatherMovieRecommendDTO(WeatherMovieRecommendDTO weatherMovieRecommendDTO) {
		this.weatherMovieRecommendDTO = weatherMovieRecommendDTO;
	}

	public GoodReviewerDTO getGoodReviewerDTO() {
		return goodReviewerDTO;
	}

	public void setGoodReviewerDTO(GoodReviewerDTO goodReviewerDTO) {
		this.goodReviewerDTO = goodReviewerDTO;
	}
	
}

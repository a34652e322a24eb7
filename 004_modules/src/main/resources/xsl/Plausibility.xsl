<?xml version="1.0" encoding="UTF-8"?>
<!-- Plausibility report: every address's postcode must be known (P001) and belong to its town
     (P002). One element per person (or the company) with a finding; none for a clean document. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:sd="http://www.telvaro.ch/lohnstandard/SalaryDeclaration" exclude-result-prefixes="sd">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>

	<xsl:param name="notificationsfile"/>
	<xsl:param name="zipcodesfile"/>
	<xsl:variable name="notifications" select="document(string($notificationsfile))/Notifications"/>
	<xsl:variable name="zipcodes" select="document(string($zipcodesfile))/ZipCodes"/>

	<xsl:template match="/">
		<PlausibilityReport>
			<xsl:for-each select="//sd:Company">
				<xsl:variable name="findings">
					<xsl:apply-templates select="sd:Address"/>
				</xsl:variable>
				<xsl:if test="string($findings)">
					<Company name="{sd:Name}"><xsl:copy-of select="$findings"/></Company>
				</xsl:if>
			</xsl:for-each>
			<xsl:for-each select="//sd:Person">
				<xsl:variable name="findings">
					<xsl:apply-templates select="sd:Particulars/sd:Address"/>
				</xsl:variable>
				<xsl:if test="string($findings)">
					<Person index="{position()}" lastname="{sd:Particulars/sd:Lastname}" firstname="{sd:Particulars/sd:Firstname}">
						<xsl:copy-of select="$findings"/>
					</Person>
				</xsl:if>
			</xsl:for-each>
		</PlausibilityReport>
	</xsl:template>

	<xsl:template match="sd:Address">
		<xsl:variable name="zip" select="string(sd:ZipCode)"/>
		<xsl:variable name="known" select="$zipcodes/ZipCode[@code = $zip]"/>
		<xsl:choose>
			<xsl:when test="not($known)">
				<xsl:call-template name="finding"><xsl:with-param name="id" select="'P001'"/></xsl:call-template>
			</xsl:when>
			<xsl:when test="not($known[@city = string(current()/sd:City)])">
				<xsl:call-template name="finding"><xsl:with-param name="id" select="'P002'"/></xsl:call-template>
			</xsl:when>
		</xsl:choose>
	</xsl:template>

	<xsl:template name="finding">
		<xsl:param name="id"/>
		<Finding id="{$id}" zipCode="{sd:ZipCode}" city="{sd:City}">
			<xsl:copy-of select="$notifications/Notification[@id = $id]/Text"/>
		</Finding>
	</xsl:template>
</xsl:stylesheet>
